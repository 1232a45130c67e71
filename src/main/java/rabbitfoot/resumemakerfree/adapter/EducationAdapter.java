/*
 * Binds a list of Education entries to editable cards and writes every edit straight back into the
 * matching Education object. Each view holder finds its EditTexts by looking up every
 * EducationField name as a view id, and stores each one at that constant's ordinal. The enum and
 * the ed_item layout ids must therefore stay in step. A holder's position field, set during
 * binding, is the only link from its listeners to items, and every listener reads or writes
 * items.get(position). On save, a valid entry whose status is 0 is inserted and gets its row id;
 * any other valid entry is updated.
 */
package rabbitfoot.resumemakerfree.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.Views.EducationField;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.Education;
import rabbitfoot.resumemakerfree.model.InputValidator;
import rabbitfoot.resumemakerfree.util.AppUtils;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.EducationViewHolder>
{

    /**
     * The caller's list itself, not a copy, so addItem and field edits change the list the caller
     * holds.
     */
    List<Education> items;
    /**
     * The adapter opens its own ResumeDatabase from the given context and uses it for every insert
     * and update.
     */
    ResumeDatabase database;
    int resumeId;
    Context context;

    public EducationAdapter(Context c, List<Education> educations, int resumeId)
    {
        this.context = c;
        this.items = educations;
        this.database = new ResumeDatabase(context);
        this.resumeId = resumeId;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * markPending is called before the entry is shown. onSave inserts an entry only while
     * getStatus() is 0, and calls markDone after a successful insert.
     */
    public void addItem(Education e)
    {
        e.markPending();
        items.add(e);
        // The new entry is the last index, e.g. 2 once the list holds 3 items.
        notifyItemInserted(items.size() - 1);
        Log.d("Jorin", items.size() + " : SIZE");
    }

    @Override
    public void onBindViewHolder(final EducationViewHolder viewHolder, int i)
    {
        // Position must be set before the setText and setChecked calls below, because those fire
        // the holder's listeners, which write into items.get(position). Otherwise a recycled
        // holder would copy this entry's values into the entry it showed before.
        viewHolder.setPosition(i);
        //Setup edit texts
        for (int j = 0; j < viewHolder.fields.length; j++)
            viewHolder.fields[EducationField.values()[j].ordinal()].setText(items.get(i).getFieldValue(EducationField.values()[j]));
        //Setup grade type radio buttons
        viewHolder.percentRadio.setChecked(items.get(i).getGradeType() == 1);
        // Each radio's listener sets the other to the inverse state, so gradeType 1 ends with
        // percent checked and 0 with gpa checked.
        viewHolder.gpaRadio.setChecked(items.get(i).getGradeType() == 0);
        //Setup delete check box
        viewHolder.deleteCheck.setChecked(items.get(i).isSelected());
        viewHolder.setPosition(i);
    }

    @Override
    public EducationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ed_item, viewGroup, false);
        return new EducationViewHolder(itemView);
    }

    public class EducationViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Indexed by EducationField ordinal, so the array has exactly one slot per constant.
         */
        EditText fields[] = new EditText[EducationField.values().length];
        RadioButton gpaRadio, percentRadio;
        CheckBox deleteCheck;
        Button saveButton;
        /**
         * Read by the listeners when an event fires, not when they are registered, so they follow
         * whatever entry is currently bound.
         */
        int position;

        public EducationViewHolder(View itemView)
        {
            super(itemView);
            for (int i = 0; i < fields.length; i++)
            {
                // The id is resolved from the constant's name, e.g. mark resolves to the id named
                // "mark". Every constant needs a view with that id in ed_item.
                int resId = context.getResources().getIdentifier(EducationField.values()[i].toString(), "id", context.getPackageName());
                fields[EducationField.values()[i].ordinal()] = itemView.findViewById(resId);
                // Captures the loop index so the watcher can map back to its constant.
                final int ind = i; // make inner class visible

                fields[EducationField.values()[i].ordinal()].addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {

                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // Fires on every change, including the setText calls in onBindViewHolder,
                        // and copies the field's text into the bound entry.
                        onFieldChanged(EducationField.values()[ind]);
                    }
                });
            }
            gpaRadio = itemView.findViewById(R.id.gpa);
            percentRadio = itemView.findViewById(R.id.pcnt);
            deleteCheck = itemView.findViewById(R.id.delete_ed);
            saveButton = itemView.findViewById(R.id.save_ed);
            // Checking the box marks the entry selected and disables all its text fields;
            // unchecking re-enables them.
            deleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    items.get(position).setSelected(isChecked);
                    AppUtils.setAllEnabled(fields, !isChecked);
                }
            });
            // The two radios keep each other exclusive: checking gpa sets grade type 0 and
            // unchecks percent, and unchecking gpa checks percent.
            gpaRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (isChecked)
                    {
                        items.get(position).setGradeType(0);
                    }
                    percentRadio.setChecked(!isChecked);
                }
            });
            percentRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (isChecked)
                        items.get(position).setGradeType(1);
                    gpaRadio.setChecked(!isChecked);
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onSave();
                }
            });
            // The from and to year and month fields open AppUtils pickers on that same EditText.
            // The last argument is 0 for the from fields and 1 for the to fields.
            fields[EducationField.fromyyyy.ordinal()].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppUtils.showYearPicker(context, fields[EducationField.fromyyyy.ordinal()], 0);
                }
            });
            fields[EducationField.toyyyy.ordinal()].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppUtils.showYearPicker(context, fields[EducationField.toyyyy.ordinal()], 1);
                }
            });
            fields[EducationField.frommm.ordinal()].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppUtils.showMonthPicker(context, fields[EducationField.frommm.ordinal()], 0);
                }
            });
            fields[EducationField.tomm.ordinal()].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppUtils.showMonthPicker(context, fields[EducationField.tomm.ordinal()], 1);
                }
            });

        }

        /**
         * Nothing is written unless isValid passes. If insertEducation returns -1, the status is
         * left unchanged, so the next save tries the insert again.
         */
        private void onSave()
        {
            Education item = items.get(position);
            if (isValid(item))
            {
                if (items.get(position).getStatus() == 0)
                {
                    int id = database.insertEducation(items.get(position), resumeId);
                    if (id != -1)
                    {
                        items.get(position).setRowId(id);
                        items.get(position).markDone();
                    }
                } else
                {
                    // Entries whose status is not 0 already have a row, so they are updated under
                    // the same resume id.
                    database.updateEducation(items.get(position), resumeId);
                }
            }
        }

        private void onFieldChanged(EducationField field)
        {
            // Reads the current text from the EditText stored at this field's ordinal.
            items.get(position).setFieldValue(field, fields[field.ordinal()].getText().toString());
        }

        /**
         * Checks run in a fixed order (degree, school, specialisation, mark, then period), and the
         * first failure returns whatever showError returns. A mark of 0 or less is rejected, so 0
         * fails and 1 passes. When those all pass, the result is validatePeriod's result.
         */
        private boolean isValid(Education item)
        {
            if (item.getDegreeName().isEmpty())
                return InputValidator.showError(context, InputValidator.labelDegree, 0);
            if (item.getSchoolName().isEmpty())
                return InputValidator.showError(context, InputValidator.labelSchool, 0);
            if (item.getSpecialisation().isEmpty())
                return InputValidator.showError(context, InputValidator.labelSpecialisation, 0);
            if (item.getMark() <= 0)
                return InputValidator.showError(context, InputValidator.labelMark, 0);
            if (InputValidator.validatePeriod(context, item.getFromYear(), item.getFromMonth(), item.getToYear(), item.getToMonth()))
                return true;
            else
                return false;
        }

        public void setPosition(int position)
        {
            this.position = position;
        }
    }
}
