/*
 * Shows a list of Project items as editable cards, each with text fields, a delete checkbox and a
 * save button, and writes them to ResumeDatabase. Every edit copies the changed field into the
 * Project at the holder's position, so the list always holds the current input. Saving validates
 * that item, then inserts it when its projId is 0 or updates it otherwise. The constructor sets
 * mode, which picks the work or academic project calls, and only the work calls receive extraId.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.Views.ProjectField;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.ExtraKeys;
import rabbitfoot.resumemakerfree.model.InputValidator;
import rabbitfoot.resumemakerfree.model.Project;
import rabbitfoot.resumemakerfree.util.AppUtils;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder>
{
    Context context;
    List<Project> projects;
    ResumeDatabase database;
    int resumeId,extraId;
    // decides which table the projects are saved to
    int mode=ExtraKeys.workProjectType;
    /**
     * Used for academic projects: extraId is set to -1 and mode replaces the field's default with
     * academicProjectType.
     */
    public ProjectAdapter(Context c,List<Project> projects,int resumeId)
    {
        this.context=c;
        this.projects=projects;
        this.resumeId=resumeId;
        this.extraId=-1;
        database=new ResumeDatabase(context);
        mode=ExtraKeys.academicProjectType;
    }
    /**
     * Used for work projects: extraId is kept and passed to insertProject and updateProject on
     * every save.
     */
    public ProjectAdapter(Context c,List<Project> projects,int resumeId,int extraId)
    {
        this.context=c;
        this.projects=projects;
        this.resumeId=resumeId;
        this.extraId=extraId;
        database=new ResumeDatabase(context);
        mode=ExtraKeys.workProjectType;
    }

    @Override
    public int getItemCount()
    {
        return projects.size();
    }

    /**
     * markInsert runs before the item is appended, and only the new last index is reported, so
     * only that row is created.
     */
    public void addProject(Project p)
    {
        p.markInsert();
        projects.add(p);
        notifyItemInserted(projects.size()-1);
        Log.d("Alex",projects.size()+" : SIZE");
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder
    {
        Button saveButton;
        CheckBox deleteCheck;
        EditText[] fields;
        int position;
        public ProjectViewHolder(View v)
        {
            super(v);
            // There is one EditText per ProjectField constant, stored at the constant's ordinal,
            // so views and model fields are matched through the enum alone.
            fields=new EditText[ProjectField.values().length];
            for(int i=0;i<fields.length;i++)
            {
                // view ids are named after the enum constants
                int uid=context.getResources().getIdentifier(ProjectField.values()[i].toString(),"id",context.getPackageName());
                fields[ProjectField.values()[i].ordinal()]= v.findViewById(uid);
                // index holds this iteration's value, so each watcher writes back only the field
                // it was attached to.
                final int index=i;
                fields[ProjectField.values()[i].ordinal()].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        Log.d("Alex","after : "+editable.toString());
                        updateField(ProjectField.values()[index]);
                    }
                });
            }
            deleteCheck= v.findViewById(R.id.delete_proj);
            saveButton= v.findViewById(R.id.save_proj);
            // Ticking delete flags the Project at the current position and disables all its text
            // fields, and unticking enables them again.
            deleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    projects.get(position).setDeleted(b);
                    AppUtils.setAllEnabled(fields,!b);
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveProject();
                }
            });
        }

        /**
         * Nothing is written when validation fails. A projId of 0 marks an unsaved item and leads
         * to an insert; a successful insert's id becomes projId, so later saves take the update
         * branch for the same row. An insert result of -1 leaves projId at 0, so the next save
         * tries the insert again.
         */
        private void saveProject()
        {
            if(!isValid(projects.get(position)))
                return;
            int id=0;
            if(projects.get(position).getProjId()==0)
            {
                if(mode==ExtraKeys.workProjectType)
                    id=database.insertProject(projects.get(position),resumeId,extraId);
                else
                    id=database.insertAcademicProject(projects.get(position),resumeId);
                if(id!=-1)
                {
                    projects.get(position).setProjId(id);
                    projects.get(position).markUpdate();
                }
            }
            else
            {
                if(mode==ExtraKeys.workProjectType)
                    database.updateProject(projects.get(position),resumeId,extraId);
                else
                    database.updateAcademicProject(projects.get(position),resumeId);
            }
        }
        /**
         * Reads the current text of the one field and stores it in the Project at the holder's
         * position.
         */
        private void updateField(ProjectField field)
        {
            projects.get(position).setField(field,fields[field.ordinal()].getText().toString());
        }

        /**
         * The title is checked before the description, so only the first missing value is
         * reported, and showError's result is what gets returned.
         */
        private boolean isValid(Project p)
        {
            if(p.getProjName().isEmpty())
            {
                return InputValidator.showError(context,"Project Title",0);
            }
            else if(p.getProjDesc().isEmpty())
            {
                return InputValidator.showError(context,"Project description",0);
            }
            return true;
        }

        public void setPosition(int pos)
        {
            position=pos;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectViewHolder projectViewHolder, int i) {
        // Position is set before the texts are filled because each setText fires that field's
        // watcher, which writes into the Project at position; if it were set later, the bound
        // values would land in the previously bound item.
        projectViewHolder.setPosition(i);
        for(int j=0;j< projectViewHolder.fields.length;j++)
        {
            projectViewHolder.fields[ProjectField.values()[j].ordinal()].setText(projects.get(i).getField(ProjectField.values()[j]));
        }
        // setChecked fires the delete listener when the state changes, which also restores the
        // fields' enabled state on a recycled holder.
        projectViewHolder.deleteCheck.setChecked(projects.get(i).isDeleted());
        projectViewHolder.setPosition(i);
        Log.d("BITCH",projects.toString());
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
        // The parent supplies layout parameters, but the view is not attached because RecyclerView
        // adds it itself.
        View view=layoutInflater.inflate(R.layout.proj_item,viewGroup,false);
        return new ProjectViewHolder(view);
    }

}
