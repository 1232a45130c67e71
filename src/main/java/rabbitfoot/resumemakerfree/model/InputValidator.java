/*
 * Validates a from/to period and reports any problem as a short toast. Every failing path ends in
 * showError, which always returns false, so callers can return its result directly.
 */
package rabbitfoot.resumemakerfree.model;

import android.content.Context;
import android.widget.Toast;

public class InputValidator 
{
	public static String defaultError="Something went wrong!",
			labelDegree="Degree",
			labelSchool="School/College name",
			labelSpecialisation="specialisation",
			labelMark="Mark";

	public static String[] messagePrefixes=new String[]{"Please enter ",""};
	
	
	public static boolean validatePeriod(Context ctx,int fromYear,int fromMonth,int toYear,int toMonth)
	{
		String error="";
		// Checks run in order and only the first failure is shown. Years must lie in 1900 to 2199
		// and months in 1 to 12, and the from date may equal the to date but not follow it.
		if(fromYear < 1900 || fromYear>2199)
			error="Invalid 'From Year'";
		
		else if(fromMonth < 1 || fromMonth>12)
			error="Invalid 'From Month'";
		
		else if(toYear < 1900 || toYear>2199)
			error="Invalid 'To Year'";
		
		else if(toMonth < 1 || toMonth>12)
			error="Invalid 'To Month'";
		
		else if(fromYear>toYear)
			error="From Year cannot be greater than To Year";
		
		else if(fromYear==toYear && fromMonth >toMonth)
			error="From Month cannot be greater than To Month";
		
		return error.isEmpty()?true:showError(ctx, error, 1);
	}


	
	
	
	public static boolean showError(Context ctx,String msg,int typ)
	{
		// typ indexes messagePrefixes: 0 prepends "Please enter " and 1 adds nothing. Any other
		// value throws ArrayIndexOutOfBoundsException.
		Toast.makeText(ctx, messagePrefixes[typ]+msg, Toast.LENGTH_SHORT).show();
		return false;
		
	}

	
}
