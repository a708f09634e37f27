/*
 * Shows the resume hub: a header with the user's name and avatar, a list of section entries that
 * each open their own editing screen, and a "more" block that can be folded away. ResumePresenter
 * delivers the resume through setData, which fills in the name and also loads the icon from its
 * URL unless an avatar picked on this device is held. On resume the page either uploads an avatar
 * that the crop screen left in AppCache or asks the presenter to reload the resume. The more block
 * is measured once after its first layout and then hidden, and from then on its height is animated
 * between 0 and that measured value.
 */
package com.pelratix.job.ui.resume.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.library.util.ImgProcessUtil;
import com.android.library.network.ImageLoader;
import com.android.library.util.WLog;
import com.android.library.util.ViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.pelratix.job.R;
import com.android.screen.base.AppCache;
import com.pelratix.job.base.mvp.BaseActivity;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.component.CircleImageView;
import com.pelratix.job.component.CommonTitleBar;
import com.pelratix.job.model.bean.ResumeBean;
import com.pelratix.job.ui.resume.ResumePresenter;
import com.pelratix.job.ui.resume.ResumeView;

public class MyResumeActivity extends BaseActivity implements ResumeView{
	private CommonTitleBar titleBar;
	private CircleImageView photoView;
	private View basicInfoView, jobIntentView, workView, educationView, projectView,
		trainView, skillsView, certificatesView, customView;
	private RelativeLayout moreButton;
	RelativeLayout moreInfoLayout;
	/**
	 * Full content height of the more block, set once by the layout listener. It stays 0 until the
	 * first layout pass, so an expand before that point animates to a height of 0.
	 */
	int moreInfoHeight;
	/**
	 * Avatar decoded in onPageResume. Once it is non-null, setResume stops replacing the photo
	 * with the server icon.
	 */
	private Bitmap photoBitmap;
	
	private void addLayoutListener() {
		moreInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed at once so the measuring and hiding run only on the first layout.
				// Otherwise every later layout, including those the height animation causes, would
				// hide the block again.
				moreInfoLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int width = moreInfoLayout.getWidth();
				// The laid-out width is used as an upper bound and the height as unbounded, so the
				// measured height is the full content height even if the layout clipped it. For
				// example, a width of 720 gives AT_MOST 720 and a free height.
				int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				moreInfoLayout.measure(widthSpec, heightSpec);
				moreInfoHeight = moreInfoLayout.getMeasuredHeight();
				// Hidden only after measuring, because a view set to GONE gets no layout pass and
				// would report a width of 0.
				moreInfoLayout.setVisibility(View.GONE);
			}
		});
	}
	
	private void setClickListeners(){
		photoView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker or camera reports back through onActivityResult, which
				// handleActivityResult forwards to the same ImgProcessUtil instance.
				ImgProcessUtil.Instance().selectOrTakePhoto(MyResumeActivity.this);
			}
		});
		moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only GONE counts as collapsed. During a collapse the block stays VISIBLE until
				// the animation ends, so a tap in that window expands it again.
				if(moreInfoLayout.getVisibility() == View.GONE) {
					expandMoreInfo();
				} else {
					collapseMoreInfo();
				}
			}
		});
		basicInfoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(BasicInfoActivity.class);
			}
		});
		jobIntentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(IntentionActivity.class);
			}
		});
		workView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(CompileResumeWorkActivity.class);
			}
		});
		educationView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(CompileResumeEducationActivity.class);
			}
		});
		projectView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(CompileResumeProjectActivity.class);
			}
		});
		trainView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(CompileResumeTrainActivity.class);
			}
		});
		//职场技能
		skillsView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(CompileResumeJobSkillActivity.class);
			}
		});
		//荣誉证书
		certificatesView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(CompileResumeCertificateActivity.class);
			}
		});
		//自定义
		customView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoActivity(CompileResumeCustomActivity.class);
			}
		});
	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to ImgProcessUtil, so results from other requests pass through it
		// too.
		ImgProcessUtil.Instance().onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	public void setData(Object data, boolean isGettingCache) {
		// The cast assumes the presenter always delivers a ResumeBean; any other object throws a
		// ClassCastException here.
		setResume((ResumeBean)data, isGettingCache);
	}

	public void setResume(ResumeBean resume, boolean isGettingCache) {
		((TextView) findChildView(basicInfoView, R.id.include_my_resume_text)).setText(resume.getName());
		// This skips the network icon after a local avatar is decoded, so the reload that follows
		// an upload does not swap the picked photo for the older server image.
		if (photoBitmap == null) {
			ImageLoader.getInstance().display(resume.getIcon(), photoView);
		}
	}

	@Override
	public void showLoading(boolean isGettingCache) {
	}
	
	/**
	 * Runs on every resume: an avatar left under "bitmap" in AppCache by the crop screen is shown
	 * and uploaded (the upload clears it); otherwise the resume is loaded again.
	 */
	@Override
	protected void onPageResume() {
		super.onPageResume();
		
		//显示传递过来的bitmap头像
		byte[] bytes = (byte[]) AppCache.getInstance().getBytes("bitmap");
		// An empty array counts as no avatar, just like null, and falls through to a normal resume
		// reload.
		if(null != bytes && bytes.length != 0){
			photoBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			WLog.info("bitmap=="+photoBitmap);
			photoView.setImageBitmap(photoBitmap);
			
			//转换头像为字符串。
			((ResumePresenter) myPresenter).uploadPhoto(ImgProcessUtil.Instance().bitmapToString(photoBitmap));
		}else {
			WLog.info("bitmap str is null");
			((ResumePresenter) myPresenter).loadResume();
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_my_resume);
		super.initView();
		
		titleBar = (CommonTitleBar) findView(R.id.title_bar);
		titleBar.showBackButton();
		titleBar.setTitleBar("我的简历");
		photoView = (CircleImageView) findView(R.id.img_my_resume_photo);
		basicInfoView = findView(R.id.include_my_resume_basic_info);
		jobIntentView = findViewById(R.id.include_my_resume_job_intent);
		workView = findView(R.id.include_my_resume_work_experience);
		educationView = findView(R.id.include_my_resume_education_experience);
		projectView = findView(R.id.include_my_resume_project_experience);
		trainView = findView(R.id.include_my_resume_train_experience);
		skillsView = findView(R.id.include_my_resume_work_skills);
		certificatesView = findView(R.id.include_my_resume_certificates);
		customView = findView(R.id.include_my_resume_custom);
		moreButton = (RelativeLayout) findView(R.id.layout_my_resume_more);
		moreInfoLayout = (RelativeLayout) findView(R.id.layout_my_resume_more_info);
		
		
		//空格隔段的标题
		((TextView)findChildView(jobIntentView, R.id.include_my_resume_text)).setText("求职意向");
		((TextView)findChildView(workView, R.id.include_my_resume_text)).setText("工作经历");
		((TextView)findChildView(educationView, R.id.include_my_resume_text)).setText("教育经历");
		((TextView)findChildView(projectView, R.id.include_my_resume_text)).setText("项目经验");
		((TextView)findChildView(trainView, R.id.include_my_resume_text)).setText("培训经历");
		((TextView)findChildView(skillsView, R.id.include_my_resume_text)).setText("职场技能");
		((TextView)findChildView(certificatesView, R.id.include_my_resume_text)).setText("荣誉证书");
		((TextView)findChildView(customView, R.id.include_my_resume_text)).setText("自定义");

		// Registered before the first layout, so the measurement runs once the block has a real
		// width.
		addLayoutListener();
		setClickListeners();
	}

	public void expandMoreInfo(){
		// Clears any view animation still attached to the block before the height animation
		// starts.
		moreInfoLayout.clearAnimation();
		// Made visible first so the growing height can be seen.
		moreInfoLayout.setVisibility(View.VISIBLE);
		// With a single target value, the animator takes its start value from the wrapper's
		// current height. The block therefore grows from 0 after a full collapse, or from partway
		// through an interrupted one, up to moreInfoHeight over 500 ms.
		ObjectAnimator.ofInt(new ViewWrapper(moreInfoLayout), "height", moreInfoHeight).setDuration(500).start();
	}
	
	public void collapseMoreInfo(){
		moreInfoLayout.clearAnimation();
		moreInfoLayout.setVisibility(View.VISIBLE);
		ValueAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(moreInfoLayout), "height", 0).setDuration(500);
		animator.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// Set to GONE only once the height reaches 0, so the click handler then sees the
				// collapsed state and the next tap expands the block.
				moreInfoLayout.setVisibility(View.GONE);
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		animator.start();
	}

	/**
	 * Returns the concrete presenter type. The casts of myPresenter to ResumePresenter in
	 * onPageResume rely on createPresenter returning this object.
	 */
	public ResumePresenter newPresenter() {
		return new ResumePresenter(this);
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

}
