/*
 * Builds the pieces of a contact's resume page. ResumeItemView renders one entry as a text block
 * over a one-pixel divider, and the six empty subclasses give each resume section its own type
 * with the same look. All the click listeners share SectionToggleListener's rule of flipping a
 * section between visible and gone. Each subclass reads its section from a ContactsView layout
 * field, so that field must be set before the listener is built.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratix.job.model.ResumeItem;

/** One entry of a resume section on the contact's page: its lines of text over a divider. */
class ResumeItemView extends LinearLayout {
	private final TextView text;
	private final View line;

	ResumeItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		addView(text = new TextView(context));
		// Width -1 is match-parent and height is 1 pixel, which draws a full-width hairline under
		// the text.
		addView(line = new View(context), new LayoutParams(-1, 1));
		line.setBackgroundColor(0xffdddddd);
	}

	/** The period (an end of 0000-00-00 reads 至今), then the name, title and description that are there. */
	void setData(ResumeItem item) {
		StringBuilder b = new StringBuilder();
		// The period is written only when there is a start date. The end date is then used as it
		// is, so a start of 2010-09 with an empty end reads 2010-09 - with nothing after it.
		if (!TextUtils.isEmpty(item.getStartDate())) {
			b.append(item.getStartDate()).append(" - ").append("0000-00-00".equals(item.getEndDate()) ? "\u81f3\u4eca" : item.getEndDate());
		}
		// Each part that is non-empty and not the literal text null goes on its own line. No
		// newline goes before the first piece, so an entry without dates starts straight with its
		// name.
		for (String p : new String[] {item.getName(), item.getTitle(), item.getDescription()}) {
			if (!TextUtils.isEmpty(p) && !p.equals("null")) b.append(b.length() == 0 ? "" : "\n").append(p);
		}
		text.setText(b);
	}

	/**
	 * The divider is set to gone rather than invisible, so a hidden divider takes no space. A
	 * caller can use this to drop the divider under a section's last entry.
	 */
	void setLineVisible(boolean visible) {
		line.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}

final class WorkExperienceItemView extends ResumeItemView {
	WorkExperienceItemView(Context c) { super(c); }
}

final class EduExperienceItemView extends ResumeItemView {
	EduExperienceItemView(Context c) { super(c); }
}

final class ProjectExperienceItemView extends ResumeItemView {
	ProjectExperienceItemView(Context c) { super(c); }
}

final class TrainingItemView extends ResumeItemView {
	TrainingItemView(Context c) { super(c); }
}

final class LanguageAbilityItemView extends ResumeItemView {
	LanguageAbilityItemView(Context c) { super(c); }
}

final class ItSkillItemView extends ResumeItemView {
	ItSkillItemView(Context c) { super(c); }
}

/** A section's header shows or hides the section's entries. */
class SectionToggleListener implements View.OnClickListener {
	private final View section;

	SectionToggleListener(View section) { this.section = section; }

	public void onClick(View v) {
		// Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, so the first tap on
		// a hidden section shows it.
		section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}

final class LanguageAbilityClickListener extends SectionToggleListener {
	/**
	 * The field is read once, at construction, so assigning a new layout to
	 * ContactsView.languageAbilityLayout later does not retarget this listener.
	 */
	LanguageAbilityClickListener(ContactsView s) { super(s.languageAbilityLayout); }
}

final class ItSkillClickListener extends SectionToggleListener {
	ItSkillClickListener(ContactsView s) { super(s.itSkillLayout); }
}

final class CertificateClickListener extends SectionToggleListener {
	CertificateClickListener(ContactsView s) { super(s.certificateLayout); }
}

final class TrainingClickListener extends SectionToggleListener {
	TrainingClickListener(ContactsView s) { super(s.trainingLayout); }
}

final class InterestClickListener extends SectionToggleListener {
	InterestClickListener(ContactsView s) { super(s.interestingLayout); }
}
