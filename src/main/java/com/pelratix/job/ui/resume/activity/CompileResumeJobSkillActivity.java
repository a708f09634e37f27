/*
 * Shows a resume's skill entries as rows, each with a name and a level, plus an add button. The
 * ResumeListPresenter bound here loads the list, and showData passes it to showSkills. showSkills
 * gives the list to the base class first and then appends one SkillItemView per skill. initView
 * sets the labels and starts loading.
 */
package com.pelratix.job.ui.resume.activity;

import com.pelratix.job.component.SkillItemView;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.core.mvp.DataCallback;
import com.pelratix.job.model.bean.CustomBean;
import com.pelratix.job.ui.resume.ResumeListPresenter;

import java.util.List;

public class CompileResumeJobSkillActivity extends BaseListActivity {
    /**
     * Returns a new presenter on every call, typed for a list of CustomBean.
     */
    public ResumeListPresenter<List<CustomBean>, DataCallback<List<CustomBean>>> createPresenter() {
        return new ResumeListPresenter<>(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showData(Object data, boolean refresh) {
        // The cast assumes a List of CustomBean; a different payload fails with
        // ClassCastException.
        showSkills((List<CustomBean>) data, refresh);
    }

    public void showSkills(List<CustomBean> list, boolean refresh) {
        super.showData(list, refresh);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            CustomBean skill = list.get(i);
            SkillItemView itemView = new SkillItemView(this);
            // Each row gets the name and the numeric level as stored on the bean.
            itemView.setContent(skill.getName(), skill.getLevel());
            itemView.setTag(skill.getId());
            // The tag holds the skill id, while the listener receives the whole bean for editing.
            itemView.setOnClickListener(new SkillItemClickListener(this, skill));
            itemContainer.addView(itemView);
        }
    }

    // Fills the list from the server
    @Override
    public void loadData(boolean simulate) {
        ((ResumeListPresenter) myPresenter).load(simulate);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleBar("职场技能2%");
        addButton.setText("+  添加职场技能");
        loadData(false);
    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(new SkillAddClickListener(this));
    }
}
