/*
 * Shows one job position taken from AppCache under "positiondetail", along with a block about its
 * recruiter (the bole) and buttons to follow, message, evaluate, entrust a resume, apply and
 * collect. onInit finds the views, attaches listeners, fills them from the PositionInfo and asks
 * PositionApi for the collect state. loadCheckStatus and loadStatusData send resume queries whose
 * callback objects get this activity and a step number. handleApplyResult branches on such a step:
 * it either starts the action or shows a ConfirmDialog asking the user to complete, update or
 * change their resume. One LoadingDialog field is shared across this flow and closed by
 * dismissLoadingDialog.
 */
package com.pelratix.screen.dest.fragment.position;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.ConfirmDialog;
import com.android.library.util.WLog;
import com.pelratix.job.R;
import com.pelratix.job.api.social.AttentionApi;
import com.pelratix.job.api.resume.query.ResumeCheckApi;
import com.pelratix.job.api.resume.query.ResumeStatusApi;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.model.PositionInfo;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.job.service.general.PositionApi;
import com.pelratix.screen.dest.fragment.my.WAL_MyResumeEdit;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;

/**
 * 职位详情
 */
public class WAL_Position_Detail extends BaseActivity {
	CommonTitleBar titleBar = null;
	private PositionView positionView;
	private TextView companyText;
	private TextView boleNameText;
	private TextView positionText;
	private TextView cityText;
	private TextView functionText;
	private ImageView logoImage;
	private ImageView vipImage;
	private ImageView typeImage;
	Button attentionButton;
	private Button letterButton;
	Button entrustButton;
	private Button evaluateButton;
	Button applyButton;

	/**
	 * Assigned once in onInit from AppCache; the methods below read it without null checks.
	 */
	PositionInfo position = null;

	private boolean collected = true;
	private LoadingDialog dialog = null;
	/**
	 * Label that bindPosition appends the bole's functions to.
	 */
	private String titlePrefix = "招聘职能：";
	private ImageLoader imageLoader = new ImageLoader(this);

	private boolean loaded = false;


	private LinearLayout companyInfoLayout = null;
	private LinearLayout boleInfoLayout = null;

	/**
	 * These resume flags are copied into resume by openResumeEdit; allowApply alone decides the
	 * outcome of steps 4 and 5 in handleApplyResult.
	 */
	boolean resumePublic = false;
	boolean resumeComplete;
	boolean resumeSubmitted = false;
	boolean allowEdit;
	boolean resumeVisible;
	boolean allowApply = false;
	String bolePrefix = "";
	ResumeData resume = null;

	/**
	 * Closes the shared loading dialog first so the spinner does not stay over the prompt.
	 */
	private void showIncompleteArchiveDialog()
	{
		this.dismissLoadingDialog();

		ConfirmDialog alertDialog = new ConfirmDialog(this);
		alertDialog.setTitle("提示");
		alertDialog.setPositiveButton("立即完善", new CompleteResumeListener(this));
		alertDialog.setNegativeButton("暂不完善", null);
		alertDialog.setMessage("您的求职档案还不完善，请先完善求职档案");
		alertDialog.show();

	}

	final void showUpdateArchiveDialog()
	{

		this.dismissLoadingDialog();

		ConfirmDialog alertDialog = new ConfirmDialog(this);
		alertDialog.setTitle("提示");
		alertDialog.setPositiveButton("立即更新", new UpdateArchiveListener(this));
		alertDialog.setNegativeButton("暂不更新", null);
		alertDialog.setMessage("您的招聘档案还未通过审核，无法操作。是否更新招聘档案？");
		alertDialog.show();
	}

	/**
	 * Outcome codes set only by steps 4 and 5: 1 apply, 2 incomplete resume for apply, 3 job
	 * status blocks apply, 4 entrust, 5 job status blocks entrust, 6 incomplete resume for
	 * entrust.
	 */
	private int applyState = 0;

	private void applyPosition()
	{
		PositionApi.getInstance().entrustResume(position.getBoleUid(), new EntrustCallback(this));
	}

	/**
	 * Steps 1, 2 and 3 run applyDirectly, openEvaluate and openChat when resumeCompleted is true.
	 * Otherwise flag 0 shows the incomplete-archive prompt and any other flag shows the update
	 * prompt. Steps 6, 7 and 8 run the same actions but always use the update prompt. Step 4
	 * entrusts the resume, step 5 applies for the position, and any other step does nothing.
	 */
	final void handleApplyResult(boolean resumeCompleted, boolean applied, String message, int step, int flag)
	{
		if(step == 1)
		{
			if(resumeCompleted)
			{
				applyDirectly();
			}
			else
			{
				if(flag == 0)
				{
					showIncompleteArchiveDialog();

				}
				else
				{
					showUpdateArchiveDialog();
				}
			}
		}

		else if(step == 2)
		{
			if(resumeCompleted)
			{
				openEvaluate();
			}
			else
			{
				if(flag == 0)
				{
					showIncompleteArchiveDialog();

				}
				else
				{
					showUpdateArchiveDialog();
				}
			}

		}
		else if(step == 3)
		{
			if(resumeCompleted)
			{
				openChat();
			}
			else
			{
				if(flag == 0)
				{
					showIncompleteArchiveDialog();

				}
				else
				{
					showUpdateArchiveDialog();
				}
			}

		}
		else if(step == 4)	//check resume status-setting for 委托
		{
			// Example: resumeCompleted true and allowApply false gives applyState 5, the
			// change-status prompt; an incomplete resume gives 6 whatever allowApply holds.
			if(resumeCompleted)
			{
				if(this.allowApply)
				{
					this.applyState = 4;
				}
				else
				{
					this.applyState = 5;
				}
			}
			else
			{

				this.applyState = 6;

			}

			if(this.applyState == 6)
			{
				dismissLoadingDialog();


				ConfirmDialog alertDialog = new ConfirmDialog(this);
				alertDialog.setTitle("申请提示");
				alertDialog.setPositiveButton("立即完善", new EntrustCompleteResumeListener(this));
				alertDialog.setNegativeButton("暂不完善", null);
				alertDialog.setMessage("您的求职档案还不完善，委托档案请先完善求职档案。");
				alertDialog.show();
			}
			else if(this.applyState == 5)
			{
				dismissLoadingDialog();


				ConfirmDialog alertDialog = new ConfirmDialog(this);
				alertDialog.setTitle("申请提示");
				alertDialog.setPositiveButton("立即修改", new EntrustModifyStatusListener(this));
				alertDialog.setNegativeButton("暂不修改", null);
				alertDialog.setMessage("您的求职状态为暂时不想找工作，不能委托档案，是否修改？");
				alertDialog.show();
			}
			else if(this.applyState == 4)
			{
				// Branches that send a request leave the loading dialog open; only the prompt
				// branches dismiss it.
				this.applyPosition();
			}
		}
		else if(step == 5)
		{

			// Example: resumeCompleted true and allowApply true gives applyState 1, which sends
			// applyForPosition with this position's id.
			if(resumeCompleted)
			{
				if(this.allowApply)
				{
					this.applyState = 1;
				}
				else
				{
					this.applyState = 3;
				}

			}
			else
			{
				this.applyState = 2;

			}

			if(this.applyState == 2)
			{
				dismissLoadingDialog();
				ConfirmDialog alertDialog = new ConfirmDialog(this);
				alertDialog.setTitle("申请提示");
				alertDialog.setPositiveButton("立即完善", new ApplyCompleteResumeListener(this));
				alertDialog.setNegativeButton("暂不完善", null);
				alertDialog.setMessage("您的求职档案还不完善，申请职位请先完善求职档案。");
				alertDialog.show();
			}
			else if(this.applyState == 3)
			{
				dismissLoadingDialog();


				ConfirmDialog alertDialog = new ConfirmDialog(this);
				alertDialog.setTitle("申请提示");
				alertDialog.setPositiveButton("立即修改", new ApplyModifyStatusListener(this));
				alertDialog.setNegativeButton("暂不修改", null);
				alertDialog.setMessage("您的求职状态为暂时不想找工作，不能申请职位，是否修改？");
				alertDialog.show();
			}
			else if(this.applyState == 1)
			{
				//申请此职位
				PositionApi.getInstance().applyForPosition(position.getPositionId(), new ApplyPositionCallback(this));

			}
		}
		else if(step == 6)
		{
			if(resumeCompleted)
			{
				applyDirectly();
			}
			else
			{
				showUpdateArchiveDialog();
			}
		}
		else if(step == 7)
		{
			if(resumeCompleted)
			{
				openEvaluate();
			}
			else
			{
				showUpdateArchiveDialog();
			}

		}
		else if(step == 8)
		{
			if(resumeCompleted)
			{
				openChat();
			}
			else
			{
				showUpdateArchiveDialog();
			}

		}
	}

	/**
	 * The step and flag are handed to the ResumeCheckCallback together with this activity.
	 */
	void loadCheckStatus(final int step, final int flag)
	{
		ResumeCheckApi.getInstance().check(this, new ResumeCheckCallback(this, step, flag));

	}


	private void bindPosition(PositionInfo position)
	{
		if( position.getBoleUid() == null || position.getBoleUid().equals("") || position.getOwnFlag() == 1 )	//没有伯乐或是自己的职位信息时，隐藏伯乐信息
		{
			boleInfoLayout.setVisibility(8);
		}
		else
		{
			boleInfoLayout.setVisibility(0);

			// Text is set only when the value is neither empty nor the literal string "null";
			// otherwise the view keeps its previous text.
			if(!TextUtils.isEmpty(position.getBoleCompany()) && !position.getBoleCompany().equals("null"))
			{
				companyText.setText(position.getBoleCompany());
			}

			if(!TextUtils.isEmpty(position.getBoleName()) && !position.getBoleName().equals("null"))
			{
				boleNameText.setText(position.getBoleName());
			}

			if(!TextUtils.isEmpty(position.getBolePosition()) && !position.getBolePosition().equals("null"))
			{
				positionText.setText(position.getBolePosition());
			}
			// Example: functions ["销售","市场"] give "招聘职能：销售、市场", joined with "、" and with no
			// separator after the last item; a null array leaves functionText untouched.
			String[] array  = position.getBoleFunctions();

			if(array != null)
			{
				for(int i = 0; i < array.length; i++){

					if(i < array.length - 1)
					{
						titlePrefix += array[i] + "、"; 
					}
					else
					{
						if(i == array.length - 1)
						{
							titlePrefix += array[i];
						}
					}
				}

				functionText.setText(titlePrefix);

			}


			if(!TextUtils.isEmpty(position.getBoleCity()) && !position.getBoleCity().equals("null"))
			{
				cityText.setText(position.getBoleCity());
			}

			// Bole type "1", "2" or "3" picks one of three badge images; any other value hides the
			// badge.
			if(position.getBoleType().equals("1"))
			{
				typeImage.setVisibility(View.VISIBLE);
				typeImage.setImageResource(R.drawable.lie);
			}
			else if(position.getBoleType().equals("2"))
			{
				typeImage.setVisibility(View.VISIBLE);
				typeImage.setImageResource(R.drawable.hr);
			}
			else if(position.getBoleType().equals("3"))
			{
				typeImage.setVisibility(View.VISIBLE);
				typeImage.setImageResource(R.drawable.guan);
			}
			else
			{
				typeImage.setVisibility(View.GONE);
			}

			if(position.isBoleVip() == true)
			{
				vipImage.setVisibility(View.VISIBLE);
				vipImage.setImageResource(R.drawable.vip);
			}
			else
			{
				vipImage.setVisibility(View.GONE);
			}


			final String boleLogoAddress = position.getBoleLogo();

			// The tag records which address this view was last asked to show, and the same address
			// is given to BoleLogoCallback.
			logoImage.setTag(boleLogoAddress);
			if(position.getBoleLogo() != null && !position.getBoleLogo().equals(""))
			{


				// When loadDrawable returns null, the pic_nell placeholder is shown.
				Drawable drawable = imageLoader.loadDrawable(logoImage, position.getBoleLogo(), 0, new BoleLogoCallback(this, boleLogoAddress));
				if(drawable == null)
				{
					logoImage.setImageResource(R.drawable.pic_nell);
				}
				else
				{
					logoImage.setImageDrawable(drawable);
				}
			}
			else
			{
				logoImage.setImageResource(R.drawable.pic_nell);
			}

			// State 0 shows the active style and state 1 the done style; any other value leaves
			// the button as laid out.
			if(position.getBoleUid() != null && !position.getBoleUid().equals("")){
				if(position.getAttentionState() == 0){
					attentionButton.setBackgroundResource(R.drawable.bt_attention);
					attentionButton.setText("关注");
				}else if(position.getAttentionState() == 1){
					attentionButton.setBackgroundResource(R.drawable.after_action);
					attentionButton.setText("已关注");
				}

				if(position.getEntrustState() == 0){
					entrustButton.setBackgroundResource(R.drawable.bt_attention);
					entrustButton.setText("委托档案");
				}else if(position.getEntrustState() == 1){
					entrustButton.setBackgroundResource(R.drawable.after_action);
					entrustButton.setText("已委托");
				}
			}
			else{
				entrustButton.setBackgroundResource(R.drawable.after_action);
				attentionButton.setBackgroundResource(R.drawable.after_action);
				evaluateButton.setBackgroundResource(R.drawable.after_action);
				letterButton.setBackgroundResource(R.drawable.after_action);
			}
		}


		// The apply button is styled whether or not the bole block is shown.
		if(position.getApplyState() == 0){
			applyButton.setBackgroundResource(R.drawable.groupchat_manage_click);
			applyButton.setText("立即申请");
		}else if(position.getApplyState() == 1){
			applyButton.setBackgroundResource(R.drawable.after_action);
			applyButton.setText("已申请");
		}

		// The company section is hidden only when getCompanyInfo() is exactly the empty string.
		if(position.getCompanyInfo().equals("")){
			companyInfoLayout.setVisibility(View.GONE);
		}else{
			companyInfoLayout.setVisibility(View.VISIBLE);
		}


	}

	private LoadingDialog loadingDialog = null;

	/**
	 * Clearing the field after dismissing makes a second call a no-op.
	 */
	final void dismissLoadingDialog()
	{
		if(loadingDialog != null)
		{
			loadingDialog.dismiss();
			loadingDialog = null;

		}
	}
	/**
	 * The new dialog replaces whatever the field held before.
	 */
	final void showLoadingDialog()
	{
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}

	/**
	 * The step is passed to ResumeStatusCallback along with this activity.
	 */
	void loadStatusData(final int step)
	{
		ResumeStatusApi.getInstance().query(this, new ResumeStatusCallback(this, step));

	}


	/**
	 * Collect state 0 shows "收藏" and 1 shows "已收藏"; other values leave the title bar button
	 * unchanged.
	 */
	void updateCollectButton()
	{
		if(position.getCollectState() == 0){
			titleBar.setCollectBtnBackground(R.drawable.shoucang);
			titleBar.setCollectBtnText("收藏");
		}else if(position.getCollectState() == 1){
			titleBar.setCollectBtnBackground(R.drawable.yishoucang);
			titleBar.setCollectBtnText("已收藏");
		}
	}
	/**
	 * The callback receives this activity, so the result can be applied to position and the title
	 * bar.
	 */
	private void queryCollectStatus()
	{

		PositionApi.getInstance().queryCollectStatus(position.getPositionId(), new CollectStatusCallback(this));


	}


	int scrollX;
	int scrollY;

	/**
	 * Must run before setListeners and bindPosition, which dereference these view fields.
	 */
	private void bindViews(){

		titleBar = (CommonTitleBar)findViewById(R.id.wal_position_detail_filter_bar);
		titleBar.setCollectBtnVisiblity(true);
		titleBar.setBarTitle("职位详情");



		positionView = (PositionView)findViewById(R.id.wal_position_detail);
		companyText = (TextView)findViewById(R.id.position_bole_company);
		boleNameText = (TextView)findViewById(R.id.position_bole_name);
		positionText = (TextView)findViewById(R.id.position_bole_position);
		cityText = (TextView)findViewById(R.id.position_bole_city);
		functionText = (TextView)findViewById(R.id.position_bole_function);
		logoImage = (ImageView)findViewById(R.id.position_bole_img);

		vipImage = (ImageView)findViewById(R.id.position_bole_type_left);
		typeImage = (ImageView)findViewById(R.id.position_bole_type_right);

		attentionButton = (Button)findViewById(R.id.position_bole_attention);
		letterButton = (Button)findViewById(R.id.position_bole_letter);
		evaluateButton = (Button)findViewById(R.id.position_bole_evaluate);
		entrustButton = (Button)findViewById(R.id.position_bole_entrustfile);
		applyButton = (Button)findViewById(R.id.position_detail_apply);
		companyInfoLayout = (LinearLayout)findViewById(R.id.about_company_info);
		boleInfoLayout = (LinearLayout)findViewById(R.id.bole_info);
		scrollView = (ScrollView)findViewById(R.id.wal_position_detail_sv);

	}

	ScrollView scrollView = null;
	/**
	 * Attention and entrust listeners are attached only when the bole uid is non-empty and the
	 * state is 0. Buttons already showing "已关注" or "已委托" therefore get no click handler, while the
	 * apply button always gets one.
	 */
	private void setListeners(){
		boleInfoLayout.setOnClickListener(new BoleInfoClickListener(this));
		titleBar.setLeftBtnClickEvent(new BackClickListener(WAL_Position_Detail.this));

		titleBar.setCollectBtnClick(new CollectClickListener(this));

		if( position.getBoleUid() != null && !position.getBoleUid().equals("")){
			if(position.getAttentionState() == 0){
				attentionButton.setOnClickListener(new AttentionClickListener(this));
			}
		}
		if( position.getBoleUid() != null && !position.getBoleUid().equals("")){
			evaluateButton.setOnClickListener(new EvaluateClickListener(this));
		}
		if( position.getBoleUid() != null && !position.getBoleUid().equals("")){
			letterButton.setOnClickListener(new LetterClickListener(this));
		}
		if( position.getBoleUid() != null && !position.getBoleUid().equals("")){
			if(position.getEntrustState() == 0){
				entrustButton.setOnClickListener(new EntrustClickListener(this));
			}
		}

		applyButton.setOnClickListener(new ApplyClickListener(this));

	}


	/**
	 * Requires resume to be non-null. The displayed position name is saved as the original,
	 * replaced by the position code, and the object is passed through AppCache under "resume" to
	 * the edit screen together with the scroll offsets.
	 */
	final void openResumeEdit()
	{
		resume.setAllowEdit(allowEdit);
		resume.setResumeComplete(resumeComplete);
		resume.setResumeVisible(resumeVisible);
		resume.setResumePublic(resumePublic);
		resume.setOriginalPositionName(resume.getPositionName());
		resume.setPositionName(resume.getPositionCode());
		resume.setScrollX(scrollX);
		resume.setScrollY(scrollY);
		AppCache.getInstance().put("resume", this.resume);
		ActivityNavigator.getInstance().startScreen(WAL_MyResumeEdit.class);
	}
	private void applyDirectly()
	{

		// Sends the bole uid, not the position id, to applyDirectly.
		PositionApi.getInstance().applyDirectly(position.getBoleUid(), new DirectApplyCallback(this));

	}
	private void openChat()
	{
		this.dismissLoadingDialog();

		// The chat screen receives the peer through AppCache under "chat".
		ChatSession chat = new ChatSession();
		chat.setPeerId(position.getBoleUid());
		AppCache.getInstance().put("chat", chat);
		ActivityNavigator.getInstance().startScreen(WAL_PrivateConservationActivity.class);

	}


	private void openEvaluate()
	{
		this.dismissLoadingDialog();
		// The name is read back from the view, so it is whatever bindPosition wrote there, or the
		// layout's default text.
		String bolename = boleNameText.getText().toString();
		AppCache.getInstance().put("bolename", bolename);
		AppCache.getInstance().put("uid", position.getBoleUid());
		ActivityNavigator.getInstance().startScreen(WAL_Bole_Evaluate.class);
	}
	@Override
	protected void onInit(Bundle bundle) {
		super.onInit(bundle);
		setContentView(R.layout.wal_position_detail);
		// The setContentView call must come before bindViews so findViewById can resolve the ids.
		position = (PositionInfo)AppCache.getInstance().get("positiondetail");
		bindViews();
		// Any exception here stops the remaining steps, such as binding and the collect query; it
		// is logged and onInit continues.
		try{
			setListeners();
			bindPosition(position);
			positionView.setPosition(position);
			queryCollectStatus();	
			// Paints from the collect state that position holds at this moment.
			updateCollectButton();
		}catch(Exception e){
			e.printStackTrace();
			WLog.error("xxx", "null point exception");
		}
		// Posted 300 ms later on a Handler for the current thread, and it runs even if the try
		// block failed.
		new Handler().postDelayed(new InitialScrollRunnable(this), 300L);
	}

	@Override
	protected void onResumeScreen() {
		super.onResumeScreen();
	}

	protected void showLoadingAndQuery()
	{
		// Kept in a local variable and given to ResumeQueryCallback instead of the loadingDialog
		// field, so dismissLoadingDialog does not close it.
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		AttentionApi.getInstance().queryResume(position.getBoleUid(), new ResumeQueryCallback(this, loadingDialog));
	}


}
