/*
 * Turns a resume into printable HTML by filling a template read from the app's assets. Sections
 * are delimited by marker tags such as <$EDUCATION>…</$EDUCATION>. Each section is cut from the
 * template and split into head, a repeating list fragment and tail, and the fragment is filled
 * once per model item. Resume-wide placeholders and links are then filled across the whole
 * template. Each section's body is replaced with its built block, and TemplateTags removes every
 * marker left.
 */
package rabbitfoot.resumemakerfree.html;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import rabbitfoot.resumemakerfree.model.Education;
import rabbitfoot.resumemakerfree.model.Job;
import rabbitfoot.resumemakerfree.model.Project;
import rabbitfoot.resumemakerfree.model.Resume;
import rabbitfoot.resumemakerfree.model.Skill;

public class ResumeHtmlFiller {
    Context context;
    Resume resume;
    String html;

    /**
     * Indices into the array returned by findSections; sectionCount sizes that array.
     */
    private int sectionExp=0;
    private int sectionEducation=1;
    private int sectionSkills=2;
    private int sectionAcProj=3;
    private int sectionAch=4;
    private int sectionCount=5;


    public ResumeHtmlFiller(Context ctx, Resume rsm){
        context=ctx;
        html="";
        resume=rsm;
    }

    /**
     * Checks only for each opening marker; whether a closing marker exists is not checked.
     */
    private boolean[] findSections(String wipString){
        boolean[] found=new boolean[sectionCount];

        found[sectionExp]=(wipString.indexOf("<$EXP>") >= 0);
        found[sectionEducation]=(wipString.indexOf("<$EDUCATION>") >= 0);
        found[sectionSkills]=(wipString.indexOf("<$SKILLS>") >= 0);
        found[sectionAcProj]=(wipString.indexOf("<$AC_PROJ>") >= 0);
        found[sectionAch]=(wipString.indexOf("<$ACH>") >= 0);

        return found;
    }

    /**
     * readLine drops line terminators, so the template's lines are joined with no newline between
     * them. On IOException the method returns whatever was read so far, possibly "".
     */
    private String readAsset(String fileName){
        StringBuffer fileContent = new StringBuffer();
        String str="";

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)));
            while ((str = reader.readLine()) != null){ fileContent.append(str);
        }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileContent.toString();
    }


    /**
     * Notar que el metodo readAsset nos devuelve la cadena del patron (puede ser resume.html por ejemplo)
            Este metodo debe
     1)Trabajar sobre la cadena del patron
     2)Reemplazar la cadena ($yourVariable$) con el valor que se requiere colocar
     * @param templateHtmlFile
     * @return string(This Html Code is ready to be passed to the HTML render view)
     */
    public String fillTemplate(String templateHtmlFile){
        //Cargar el archivo patron
        html=readAsset(templateHtmlFile);

        Log.d("HTML", html);
        Log.d("HTML", "guvhbvhv");

        //Buscar cuales secciones estan
        boolean[] sectionPresent=findSections(html);

        //Nos llevamos una copia del archivo patron a una variable local, llamada wipString
        String wipString=html;

        StringBuffer educationsHTML;
        StringBuffer skillsHTML;

        StringBuffer expHTML=new StringBuffer();

        // Both buffers start as a single space. A projects block built here therefore begins with
        // a space. If <$ACH> exists but there are no awards, the section body becomes this space.
        StringBuffer acProjHTML=new StringBuffer(" ");
        StringBuffer achHTML=new StringBuffer(" ");


        //Construir la seccion de Educacion
        if( resume.getEducations().isEmpty() ){
            // An empty block replaces everything from <$EDUCATION> up to its closing tag, which is
            // stripped later, so the section disappears.
            educationsHTML=new StringBuffer("");
        } else {
            // The block runs from <$EDUCATION> through the end of "</$EDUCATION>", which is 13
            // characters (12 + 1). Whenever educations exist, both markers must be in the
            // template, or indexOf returns -1 and substring throws.
            final String baseTxt=wipString.substring(wipString.indexOf("<$EDUCATION>"),
                    wipString.indexOf(TemplateTags.closingTag("<$EDUCATION>")) + 12 + 1);
            // The split yields the head before <$LIST>, the list fragment through "</$LIST>" (8
            // characters, 7 + 1) and the tail after it.
            final String headTxt=baseTxt.substring(0,baseTxt.indexOf("<$LIST>"));
            final String listTxt=baseTxt.substring(baseTxt.indexOf("<$LIST>"),
                    baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1);
            final String tailTxt=baseTxt.substring(baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1);

            educationsHTML=new StringBuffer();
            educationsHTML.append(headTxt);
            // Each Education fills its own copy of the list fragment, and the copies are appended
            // in list order.
            for(Education e : resume.getEducations()){
                educationsHTML.append(e.fillTemplate(listTxt));
            }
            educationsHTML.append(tailTxt);
        }

        //Construir la seccion de Conocimientos
        if( resume.getSkills().isEmpty() ){
            skillsHTML=new StringBuffer("");
        } else {
            skillsHTML=new StringBuffer();

            Log.d("xxxx", "wipString.indexOf(TAG.SKILLS) : " + wipString.indexOf("<$SKILLS>"));
            Log.d("xxxx", "wipString.indexOf(TAG.endTag(TAG.SKILLS)+TAG.SKILLS.length()+1) : " + wipString.indexOf(TemplateTags.closingTag("<$SKILLS>") + 9 + 1));

            // 9 + 1 is the length of "</$SKILLS>".
            final String baseTxt=wipString.substring(wipString.indexOf("<$SKILLS>"),
                    wipString.indexOf(TemplateTags.closingTag("<$SKILLS>")) + 9 + 1);
            // The T_SKILL block must come before F_SKILL. The head ends at <$T_SKILL>, and the T
            // block takes the first <$LIST> in the block, searching from the start.
            final int skillIndexT=baseTxt.indexOf("<$T_SKILL>");
            final int skillIndexF=baseTxt.indexOf("<$F_SKILL>");
            final String headTxt=baseTxt.substring(0,skillIndexT);
            // The tail runs from just after "</$F_SKILL>" (11 characters, 10 + 1) to the end of
            // the skills block.
            final String tailTxt=baseTxt.substring(baseTxt.indexOf(TemplateTags.closingTag("<$F_SKILL>")) + 10 + 1,
                    baseTxt.indexOf(TemplateTags.closingTag("<$SKILLS>")) + 9 + 1);

            skillsHTML.append(headTxt);
            //Si no hay conocimientos de un tipo, el fragmento de ese tipo se omite por completo.
            if(resume.getCountTypeZero() > 0){
                //Recuerda que el bloque sobre el cual se trabaja es el baseTxt, que en este caso, comprenderia todos los ***conocimientos de programacion j2|c++|Html 5 ***
                final String headTxt2=baseTxt.substring(skillIndexT,baseTxt.indexOf("<$LIST>"));
                final String listTxt=baseTxt.substring(baseTxt.indexOf("<$LIST>"),
                        baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1);
                final String tailTxt2=baseTxt.substring(baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1,
                        baseTxt.indexOf(TemplateTags.closingTag("<$T_SKILL>")) + 10 + 1);

                skillsHTML.append(headTxt2);

                for( Skill s : resume.getSkills() ){
                    // Type 0 skills go into the T_SKILL block and type 1 skills into
                    // the F_SKILL block. Any other value appears in neither.
                    if(s.getType()==0) skillsHTML.append(s.fillTemplate(listTxt,false));
                }

                skillsHTML.append(tailTxt2);
            }
            if(resume.getCountTypeOne()>0){
                // These searches start at skillIndexF, so they find the <$LIST> inside F_SKILL
                // rather than the one in T_SKILL.
                final String headTxt2=baseTxt.substring(skillIndexF,
                        baseTxt.indexOf("<$LIST>",skillIndexF));
                final String listTxt=baseTxt.substring(baseTxt.indexOf("<$LIST>",skillIndexF),
                        baseTxt.indexOf(TemplateTags.closingTag("<$LIST>"),skillIndexF) + 7 + 1);
                final String tailTxt2=baseTxt.substring(baseTxt.indexOf(TemplateTags.closingTag("<$LIST>"),skillIndexF) + 7 + 1,
                        baseTxt.indexOf(TemplateTags.closingTag("<$F_SKILL>"),skillIndexF) + 10 + 1);

                skillsHTML.append(headTxt2);
                for( Skill s : resume.getSkills() ){
                    if(s.getType()==1) skillsHTML.append(s.fillPlaceholders(listTxt));
                }
                skillsHTML.append(tailTxt2);
            }
            skillsHTML.append(tailTxt);
        }

        //Construir la seccion de experiencia laboral
        if( resume.getExperiences().isEmpty() ){
            expHTML=new StringBuffer("");
        } else if(sectionPresent[sectionExp]){
            String baseTxt=wipString.substring(wipString.indexOf("<$EXP>"),
                    wipString.indexOf(TemplateTags.closingTag("<$EXP>")) + 6 + 1);
            final String headTxt=baseTxt.substring(0,baseTxt.indexOf("<$LIST>"));
            // In this section the list fragment stops at <$SUBLIST>, so any closing </$LIST> falls
            // into the tail. Each Job gets both the job fragment and the sub-list fragment, which
            // runs through "</$SUBLIST>" (11 characters, 10 + 1), and expands its entries itself.
            final String listTxt=baseTxt.substring(baseTxt.indexOf("<$LIST>"),baseTxt.indexOf("<$SUBLIST>"));
            final String subListTxt=baseTxt.substring(baseTxt.indexOf("<$SUBLIST>"),
                    baseTxt.indexOf(TemplateTags.closingTag("<$SUBLIST>")) + 10 + 1);
            final String tailTxt=baseTxt.substring(baseTxt.indexOf(TemplateTags.closingTag("<$SUBLIST>")) + 10 + 1);

            expHTML=new StringBuffer();
            expHTML.append(headTxt);
            for (Job j: resume.getExperiences()){
                expHTML.append(j.toTemplate(listTxt, subListTxt));
                Log.d("JUMAILA", "SIZE : " + j.getEntries().size());
            }

            expHTML.append(tailTxt);
            Log.d("KILU",tailTxt);
            Log.d("KILU",headTxt);
            Log.d("KILU",listTxt);

        }

        //Construir la seccion de proyectos academicos
        if( resume.getProjects().isEmpty() ){
            acProjHTML=new StringBuffer("");
        } else if(sectionPresent[sectionAcProj]){
            // The "+ 10 + 1" is the length of "</$AC_PROJ>" (11 chars).
            String baseTxt=wipString.substring(wipString.indexOf("<$AC_PROJ>"),
                    wipString.indexOf(TemplateTags.closingTag("<$AC_PROJ>")) + 10 + 1);
            final String headTxt=baseTxt.substring(0,baseTxt.indexOf("<$LIST>"));
            final String listTxt=baseTxt.substring(baseTxt.indexOf("<$LIST>"),
                    baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1);
            final String tailTxt=baseTxt.substring(baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1);

            // The head is appended after the initial space.
            acProjHTML.append(headTxt);
            for(Project p : resume.getProjects() ){
                acProjHTML.append(p.fillTemplate(listTxt));
            }
            acProjHTML.append(tailTxt);
            Log.d("MALU",listTxt.toString());
        }
        Log.d("MALU",sectionPresent[sectionAcProj]+"");
        Log.d("MALU",resume.getProjects().isEmpty()+"");


        //Construir la seccion de logros o intereses
        boolean achiSegmentExists=(wipString.indexOf("<$ACH>") >= 0);
        Log.d("VARSHA","L : "+resume.getCareerInfo().splitAwards().length);
        // The section is left alone when there are no awards or no <$ACH> marker.
        if( resume.getCareerInfo().splitAwards().length<=0 || !achiSegmentExists ){
            //No se hace nada
            //Un caso por defecto
        } else {
            String baseTxt=wipString.substring(wipString.indexOf("<$ACH>"),
                    wipString.indexOf(TemplateTags.closingTag("<$ACH>")) + 6 + 1);
            final String headTxt=baseTxt.substring(0,baseTxt.indexOf("<$LIST>"));
            final String listTxt=baseTxt.substring(baseTxt.indexOf("<$LIST>"),
                    baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1);
            final String tailTxt=baseTxt.substring(baseTxt.indexOf(TemplateTags.closingTag("<$LIST>")) + 7 + 1);

            achHTML.append(headTxt);
            // expandAwards receives the list fragment once and returns the HTML for all awards.
            achHTML.append(resume.getCareerInfo().expandAwards(listTxt));
            achHTML.append(tailTxt);
        }
        Log.d("HTML",html);
        //Inyectar los datos en donde estan reservados los placeholders($yourvariable$)
        String filledHtml = resume.fillPlaceholders(html);

        //Inyectar las variables explicitas
        String linkedHtml = resume.fillOnlineLinks(filledHtml);

        // Each replace covers the span from an opening marker up to, but not including, its
        // closing marker. Section content filled by the resume-wide passes is therefore
        // overwritten by blocks cut from the unfilled copy wipString. <$EDUCATION> and <$SKILLS>
        // are replaced unconditionally, so the template must contain both, or indexOf gives -1 and
        // replace throws.
        StringBuffer resultHTML=new StringBuffer(linkedHtml);

        //Inyectar las secciones
        resultHTML.replace(resultHTML.indexOf("<$EDUCATION>"),
                resultHTML.indexOf(TemplateTags.closingTag("<$EDUCATION>")),
                educationsHTML.toString());

        resultHTML.replace(resultHTML.indexOf("<$SKILLS>"), resultHTML.indexOf(TemplateTags.closingTag("<$SKILLS>")), skillsHTML.toString());
        // Optional sections are replaced only when their opening marker was found in the template
        // read from assets.
        if(sectionPresent[sectionExp])
            resultHTML.replace(resultHTML.indexOf("<$EXP>"), resultHTML.indexOf(TemplateTags.closingTag("<$EXP>")), expHTML.toString());
        if(sectionPresent[sectionAcProj])
            resultHTML.replace(resultHTML.indexOf("<$AC_PROJ>"), resultHTML.indexOf(TemplateTags.closingTag("<$AC_PROJ>")), acProjHTML.toString());
        if(achiSegmentExists)
            resultHTML.replace(resultHTML.indexOf("<$ACH>"), resultHTML.indexOf(TemplateTags.closingTag("<$ACH>")), achHTML.toString());
        // Removes the markers that each built block carries, plus the original closing markers the
        // replaces left behind.
        return TemplateTags.stripTemplateTags(resultHTML.toString());
    }




}
