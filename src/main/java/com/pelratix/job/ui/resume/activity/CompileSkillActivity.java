/*
 * Edits a single skill: a name typed into a text field and a level from 1 to 3. The level is
 * picked with three buttons, and only one of them is selected at a time. initView binds the views
 * and, when a CustomBean is cached under skillBean, fills the form from it. checkInput copies the
 * typed name into skillName and requires a level, and getBean then writes name and level into the
 * cached bean or a new one.
 */
package com.pelratix.job.ui.resume.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.library.util.CommonUtils;
import com.pelratix.job.R;
import com.pelratix.job.component.dialog.ToastHelper;
import com.android.screen.base.AppCache;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.ui.resume.ResumeEditPresenter;
import com.pelratix.job.ui.resume.ResumeModel;

public class CompileSkillActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEditText;//名字
    private Button knowButton;//了解
    private Button proficiencyButton;//熟悉
    private Button proficiencyMoreButton;//精通

    /**
     * Set only by checkInput, so getBean sees the typed name only after a check has run.
     */
    private String skillName;//名字
    /**
     * Zero until a button is pressed or a bean is filled; checkInput treats zero as no level
     * chosen.
     */
    private int level;//熟练程度

    /**
     * The skill being edited; null when adding, in which case getBean creates a new bean.
     */
    private CustomBean skillBean;

    @Override
    public void showData(Object data, boolean refresh) {
        this.fillSkill((CustomBean) data, refresh);
    }

    @Override
    public void loadData(boolean simulate) {}

    @Override
    public boolean checkInput() {
        boolean checkOk=false;
        // The name is stored in the field here rather than read in getBean, so getBean uses the
        // text as of the last check.
        skillName = nameEditText.getText().toString();

        // The name is checked first: an empty name shows its toast even when no level is set, and
        // only one message appears per check.
        if (CommonUtils.isStringEmpty(skillName)) {
            ToastHelper.showShort(this, "技能名称不能为空");
        } else if (level == 0) {
            ToastHelper.showShort(this, "请选择技能熟练程度");
        } else {
            checkOk = true;
        }
        return checkOk;
    }

    /**
     * refresh is unused. A level outside 1 to 3 leaves the buttons and the stored level as they
     * were.
     */
    public void fillSkill(CustomBean skill, boolean refresh) {
        skillBean = skill;
        nameEditText.setText(skill.getName());
        selectLevel(skill.getLevel());
    }

    public ResumeEditPresenter<CustomBean, ResumeModel<CustomBean>> createPresenter() {
        return new ResumeEditPresenter<CustomBean, ResumeModel<CustomBean>>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one level: know to 1, proficiency to 2, proficiency_more to 3.
        // Any other view is ignored.
        switch (v.getId()) {
            case R.id.btn_skill_level_know:
                selectLevel(1);
                break;
            case R.id.btn_skill_level_proficiency:
                selectLevel(2);
                break;
            case R.id.btn_skill_level_proficiency_more:
                selectLevel(3);
                break;
            default:
                break;
        }
    }

    /**
     * Selects exactly one button and records the matching level. Values other than 1, 2 or 3 match
     * no case and change nothing, so a level of 0 from a bean keeps the previous selection.
     */
    private void selectLevel(int targetLevel) {
        switch (targetLevel) {
            case 1:
                knowButton.setSelected(true);
                proficiencyButton.setSelected(false);
                proficiencyMoreButton.setSelected(false);
                level = 1;
                break;
            case 2:
                knowButton.setSelected(false);
                proficiencyButton.setSelected(true);
                proficiencyMoreButton.setSelected(false);
                level = 2;
                break;
            case 3:
                knowButton.setSelected(false);
                proficiencyButton.setSelected(false);
                proficiencyMoreButton.setSelected(true);
                level = 3;
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.grey_bg));
        titleBar.setTitleBar("职场技能");

        nameEditText = (EditText) findView(R.id.edit_skill_name);

        knowButton = (Button) findView(R.id.btn_skill_level_know);
        knowButton.setOnClickListener(this);
        proficiencyButton = (Button) findView(R.id.btn_skill_level_proficiency);
        proficiencyButton.setOnClickListener(this);
        proficiencyMoreButton = (Button) findView(R.id.btn_skill_level_proficiency_more);
        proficiencyMoreButton.setOnClickListener(this);

        // The cache decides between edit and add: a cached CustomBean fills the form, otherwise
        // the fields stay empty and the level stays 0.
        skillBean = (CustomBean)AppCache.getInstance().getObject("skillBean");
        if (skillBean != null) {
            fillSkill(skillBean, false);
        }
    }

    @Override
    protected Object getBean() {
        // Reusing the cached bean keeps the rest of its data, such as its id, while name and level
        // are overwritten.
        CustomBean skill = skillBean != null ? skillBean : new CustomBean();
        skill.setName(skillName);
        skill.setLevel(level);
        return skill;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compile_skill;
    }
}
