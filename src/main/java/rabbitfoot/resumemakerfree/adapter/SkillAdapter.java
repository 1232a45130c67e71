/*
 * Shows a list of Skill items as editable cards and saves each one to ResumeDatabase on request.
 * Text edits are copied straight into the Skill at the holder's position. A pair of checkboxes
 * sets the skill's type to 1 or 0, and a delete checkbox marks the skill selected and locks its
 * fields. Saving validates the name and description, inserts the skill when its status is 0 and
 * updates it otherwise.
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
import rabbitfoot.resumemakerfree.Views.SkillField;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.InputValidator;
import rabbitfoot.resumemakerfree.model.Skill;
import rabbitfoot.resumemakerfree.util.AppUtils;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder >
{
    Context context;
    List<Skill> skills;
    ResumeDatabase database;
    int resumeId;
    /**
     * A single ResumeDatabase serves every save from this adapter, and resumeId ties each insert
     * and update to one resume.
     */
    public SkillAdapter(Context c,List<Skill> skills,int resumeId)
    {
        this.context=c;
        this.skills=skills;
        this.resumeId=resumeId;
        database=new ResumeDatabase(context);
    }

    /**
     * Each holder looks up its text fields by name and wires all its listeners once here, not on
     * every bind.
     */
    @Override
    public SkillViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.skill_item,viewGroup,false);
        return new SkillViewHolder(view);
    }


    public class SkillViewHolder extends RecyclerView.ViewHolder
    {
        EditText[] fields;
        CheckBox deleteCheck,functionalCheck,techCheck;
        Button saveButton;
        int position;
        public SkillViewHolder(@NonNull View v)
        {
            super(v);
            // There is one slot per SkillField constant, at its ordinal, so onBindViewHolder and
            // updateField reach the views through the enum alone.
            fields=new EditText[SkillField.values().length];
            for(int i=0;i<fields.length;i++)
            {
                // view ids are named after the enum constants
                int uid=context.getResources().getIdentifier(SkillField.values()[i].toString(),"id",context.getPackageName());
                fields[SkillField.values()[i].ordinal()]= v.findViewById(uid);
                // index holds this iteration's value, so each watcher copies only its own field
                // into the Skill.
                final int index=i;
                fields[SkillField.values()[i].ordinal()].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        Log.d("Alex","after : "+editable.toString());
                        updateField(SkillField.values()[index]);
                    }
                });
            }
            functionalCheck= v.findViewById(R.id.func);
            techCheck= v.findViewById(R.id.tech);
            // The two checkboxes act as a pair: checking functional sets type 1 and clears
            // tech, unchecking it checks tech and sets 0, so exactly one stays checked.
            functionalCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b)
                    {
                        techCheck.setChecked(false);
                        skills.get(position).setType(1);
                    }
                    else
                    {
                        techCheck.setChecked(true);
                        skills.get(position).setType(0);
                    }
                }
            });
            // This mirrors the functional listener: a checked tech box gives f=0 and clears
            // functional, and an unchecked one gives f=1 and checks functional. In that second
            // case functional's listener then clears tech, which is already clear, so no further
            // listener fires and the type ends at 1.
            techCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    int f=0;
                    if(b)
                        f=0;
                    else
                        f=1;
                    functionalCheck.setChecked(f!=0);
                    skills.get(position).setType(f);
                }
            });
            deleteCheck= v.findViewById(R.id.delete_sk);
            saveButton= v.findViewById(R.id.save_sk);
            // Delete sets the skill's selected flag and disables its text fields while it is
            // ticked.
            deleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    skills.get(position).setSelected(b);
                    AppUtils.setAllEnabled(fields,!b);
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveSkill();
                }
            });
        }

        /**
         * A failed validation stops the save. A status of 0 leads to insertSkill. After a
         * successful insert the returned id is kept as the sort order and activate is called. A
         * result of -1 skips both, so the skill is still sent to insert on the next save.
         */
        private void saveSkill()
        {
            if(!isValid(skills.get(position)))
                return;
            int id=0;
            if(skills.get(position).getStatus()==0)
            {
                id=database.insertSkill(skills.get(position),resumeId);
                if(id!=-1)
                {
                    skills.get(position).setSortOrder(id);
                    skills.get(position).activate();
                }
            }
            else
            {
                database.updateSkill(skills.get(position),resumeId);
            }
        }
        /**
         * Copies the current text of one field into the Skill at the holder's position.
         */
        private void updateField(SkillField type)
        {
            skills.get(position).setText(type,fields[type.ordinal()].getText().toString());
        }

        /**
         * The name is checked before the description, so only the first empty value is reported
         * through showError, whose result is returned.
         */
        private boolean isValid(Skill s)
        {
            if(s.getName().isEmpty())
            {
                return InputValidator.showError(context,"Skill",0);
            }
            else if(s.getDescription().isEmpty())
            {
                return InputValidator.showError(context,"Skill description",0);
            }
            return true;
        }
        public void setPosition(int pos)
        {
            position=pos;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SkillViewHolder skillViewHolder, int i) {
        // Position is set first because each setText below fires a watcher that writes into the
        // Skill at position.
        skillViewHolder.setPosition(i);
        for(int j=0;j<skillViewHolder.fields.length;j++)
        {
            skillViewHolder.fields[SkillField.values()[j].ordinal()].setText(skills.get(i).getText(SkillField.values()[j]));
        }
        // Changing the delete check fires its listener, which applies the selected flag and the
        // fields' enabled state again for this item.
        skillViewHolder.deleteCheck.setChecked(skills.get(i).isSelected());
        // Type 1 checks functional and 0 checks tech; any other value leaves the pair as
        // the listeners last set it.
        skillViewHolder.functionalCheck.setChecked(skills.get(i).getType()==1);
        skillViewHolder.techCheck.setChecked(skills.get(i).getType()==0);
        skillViewHolder.setPosition(i);
        Log.d("BITCH",skills.toString());

    }

    @Override
    public int getItemCount() {
        return skills.size();
    }
    /**
     * deactivate makes the first save of the new skill an insert; it is appended and announced at
     * the last index.
     */
    public void addSkill(Skill s)
    {
        s.deactivate();
        skills.add(s);
        notifyItemInserted(skills.size()-1);
        Log.d("Alex",skills.size()+" : SIZE");
    }

}
