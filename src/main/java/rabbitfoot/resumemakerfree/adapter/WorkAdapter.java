/*
 * Shows work experience entries as editable cards and stores each Job in ResumeDatabase. Typing
 * copies every field into the Job at the holder's position, and the date fields open month and
 * year pickers. Save validates the job, then inserts or updates it depending on its saved flag.
 * The add-project button saves first and, once validation passes, starts the project screen with
 * the job's stored index, so projects entered there can be linked to this job.
 */
package rabbitfoot.resumemakerfree.adapter;

import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.Views.AddWeProject;
import rabbitfoot.resumemakerfree.Views.WorkField;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.ExtraKeys;
import rabbitfoot.resumemakerfree.model.InputValidator;
import rabbitfoot.resumemakerfree.model.Job;
import rabbitfoot.resumemakerfree.util.AppUtils;

public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.WorkViewHolder>
{
    Context context;
    List<Job> works;
    ResumeDatabase database;
    int resumeId;
    /**
     * The database helper is created once and shared by every holder of this adapter, and resumeId
     * goes with each insert and update.
     */
    public WorkAdapter(Context c,List<Job> works,int resumeId)
    {
        this.context=c;
        this.works=works;
        database=new ResumeDatabase(context);
        this.resumeId=resumeId;
    }

    @Override
    public int getItemCount()
    {
        return works.size();
    }

    /**
     * clearSavedFlag puts the job in the insert state, so its first save inserts it.
     */
    public void addWork(Job j)
    {
        j.clearSavedFlag();
        works.add(j);
        notifyItemInserted(works.size()-1);
        Log.d("Alex",works.size()+" : SIZE");
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder
    {
        Button saveButton,addProjectButton;
        CheckBox deleteCheck;
        EditText[] fields;
        int position;
        public WorkViewHolder(View v)
        {
            super(v);
            // There is one EditText per WorkField constant, stored at its ordinal, so binding and
            // updateField reach the views through the enum alone.
            fields=new EditText[WorkField.values().length];
            for(int i=0;i<fields.length;i++)
            {
                // view ids are named after the enum constants
                int uid=context.getResources().getIdentifier(WorkField.values()[i].toString(),"id",context.getPackageName());
                fields[WorkField.values()[i].ordinal()]= v.findViewById(uid);
                // index holds this iteration's value, so each watcher writes only its own field
                // back into the Job.
                final int index=i;
                fields[WorkField.values()[i].ordinal()].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        Log.d("Alex","after : "+editable.toString());
                        updateField(WorkField.values()[index]);
                    }
                });
            }
            deleteCheck= v.findViewById(R.id.delete_we);
            saveButton= v.findViewById(R.id.save_we);
            addProjectButton= v.findViewById(R.id.add_proj_button);
            // Ticking delete sets the job's selected flag and disables its text fields, and
            // unticking enables them again.
            deleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    works.get(position).setSelected(b);
                    AppUtils.setAllEnabled(fields,!b);
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveWork();
                }
            });
            addProjectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddProject();
                }
            });
            // Clicking any of the four date fields opens a month or year picker aimed at that same
            // field; the last argument is 0 for the start fields and 1 for the end fields.
            fields[WorkField.frommm.ordinal()].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showMonthPicker(context,fields[WorkField.frommm.ordinal()],0);
                }
            });
            fields[WorkField.tomm.ordinal()].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showMonthPicker(context,fields[WorkField.tomm.ordinal()],1);
                }
            });
            fields[WorkField.fromyyyy.ordinal()].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showYearPicker(context,fields[WorkField.fromyyyy.ordinal()],0);
                }
            });
            fields[WorkField.toyyyy.ordinal()].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showYearPicker(context,fields[WorkField.toyyyy.ordinal()],1);
                }
            });
        }

        /**
         * The job is saved first so it has a stored index to pass on; if validation fails nothing
         * opens. The projects screen is told to use workProjectType, linking projects to this
         * job.
         */
        private void openAddProject()
        {
            if(!saveWork())
                return;
            // The intent carries the job index, the project type and the resume id, and the resume
            // id uses a literal key instead of one from ExtraKeys.
            Intent intent=new Intent(context,AddWeProject.class);
            intent.putExtra(ExtraKeys.jobIdKey,works.get(position).getIndex());
            intent.putExtra(ExtraKeys.projTypeKey,ExtraKeys.workProjectType);
            intent.putExtra("res_id_bundle",resumeId);
            context.startActivity(intent);
        }
        /**
         * Returns false only when validation fails. A saved flag of 0 leads to
         * insertWorkExperience; a successful insert's id becomes the job's index and the flag is
         * set. A result of -1 leaves both unchanged, so a later save tries the insert again.
         */
        private boolean saveWork()
        {
            if(!isValid(works.get(position)))
                return false;
            if(works.get(position).getSavedFlag()==0)
            {
                int id=database.insertWorkExperience(works.get(position),resumeId);
                if(id!=-1)
                {
                    works.get(position).setIndex(id);
                    works.get(position).setSavedFlag();
                }
            }
            else
            {
                database.updateWorkExperience(works.get(position),resumeId);
            }
            return true;
        }
        /**
         * Copies the current text of one field into the Job at the holder's position.
         */
        private void updateField(WorkField type)
        {
            works.get(position).setText(type,fields[type.ordinal()].getText().toString());
        }

        /**
         * Checks run in the order company, title, description, then the from/to period, so only
         * the first problem is reported; validatePeriod receives the context, and its false result
         * is passed on.
         */
        private boolean isValid(Job j)
        {
            if(j.getCompany().isEmpty())
            {
                return InputValidator.showError(context,"Company Name",0);
            }
            else if(j.getJobTitle().isEmpty())
            {
                return InputValidator.showError(context,"Job Title",0);
            }
            else if(j.getDescription().isEmpty())
            {
                return InputValidator.showError(context,"Job description",0);
            }
            else if(!InputValidator.validatePeriod(context,j.getFromYear(),j.getFromMonth(),j.getToYear(),j.getToMonth()))
                return false;
            return true;
        }

        public void setPosition(int pos)
        {
            position=pos;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WorkViewHolder workViewHolder, int i) {
        // Position is set before the fields are filled because each setText fires a watcher that
        // writes into the Job at position; with the old position, the bound values would be
        // written into another job.
        workViewHolder.setPosition(i);
        for(int j=0;j< workViewHolder.fields.length;j++)
        {
            workViewHolder.fields[WorkField.values()[j].ordinal()].setText(works.get(i).getText(WorkField.values()[j]));
        }
        // The delete listener runs when the checked state changes, applying the job's flag and its
        // fields' enabled state again on a recycled holder.
        workViewHolder.deleteCheck.setChecked(works.get(i).isSelected());
        workViewHolder.setPosition(i);
    }

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
        // The row is inflated without being attached, because RecyclerView adds it to the list
        // itself.
        View view=layoutInflater.inflate(R.layout.we_item,viewGroup,false);
        return new WorkViewHolder(view);
    }

}
