/*
 * Shows one interview-experience post with its replies and up to two further experiences, and lets
 * the user post a reply. onPageCreate inflates the layout, finds the views, reads "flag" and
 * "experienceDetail" from AppCache, attaches listeners and then binds the data; bindExperience
 * clears the reply rows before refilling them, so dispatchBindExperience can rebind later.
 * refreshScroll invalidates the scroll view and schedules an ExperienceScrollRunnable 100 ms
 * later, and postExperienceComment shows a LoadingDialog and hands it to an
 * ExperienceSubmitCallback for the reply service.
 */
package com.pelratix.screen.dest.fragment.consultion;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.model.ExperienceDetail;
import com.pelratix.job.model.ExperienceEntry;
import com.pelratix.job.net.api.ExperienceReplyService;

import java.util.ArrayList;
import java.util.List;

/**
 * replyView holds the last reply row built by bindExperience so its divider can be changed after
 * the loop, and scrollView is used here only by refreshScroll.
 */
public class WAL_Exprience_Detail extends BaseActivity
{
  /** 标题栏 */
  private CommonTitleBar titleBar;

  /** "来源"文本框 */
  private TextView fromText;

  /** "发布时间"文本框 */
  private TextView issueTimeText;

  /** "时间"文本框 */
  private TextView timeText;

  /** "地点"文本框 */
  private TextView locationText;

  /** "结果"文本框 */
  private TextView resultText;

  /** 全部回复 */
  private TextView allReplyText;

  /** "问题"文本框 */
  private TextView questionText;

  /** "面经过程"文本框 */
  private TextView processText = null;

  /** 更多面经职位 */
  private TextView positionText1;

  /** 更多面经内容 */
  private TextView contentText1;

  /** 第一条面经的结果图标 */
  private ImageView resultImage1;

  /** 第二条面经的职位 */
  private TextView positionText2;

  /** 第二条面经的内容 */
  private TextView contentText2 = null;

  /** 面经回复编辑框 */
  EditText commentEdit = null;

  /** 面经回复发送按钮 */
  private Button sendButton = null;

  /** 第二条面经的结果图标 */
  private ImageView resultImage2 = null;

  /** 更多面经图标 */
  private ImageView dividerImage = null;

  /** 更多面经信息 */
  private TextView forMoreText = null;

  /** 更多面经进入图标 */
  private ImageView gotoImage = null;

  /** 面经更多布局 */
  private RelativeLayout moreLayout;

  /** 更多面经布局 */
  private LinearLayout moreExperiencesLayout;

  /** 第一条面经布局 */
  private RelativeLayout firstExperienceLayout;

  /** 第二条面经布局 */
  private RelativeLayout secondExperienceLayout;

  /** 回复列表显示布局 */
  LinearLayout replyListLayout;

  /** 更多回复显示按钮 */
  LinearLayout showMoreLayout;

  /** 回复显示布局 */
  ExperienceReplyView replyView;

  ScrollView scrollView = null;

  /** 决定"更多面经"点击处理方式的标志 */
  private boolean flag = false;

  /** 面经详细信息 */
  ExperienceDetail experienceDetail = null;

  /** 页码 */
  int pageNo = 1;

  /** 页面大小 */
  int pageSize = 1;

  /** 面经Items */
  List items = new ArrayList();

  /** 回复列表 */
  private List replyList = null;

  /** 待提交内容 */
  String pendingContent = "";

  @Override
  protected void onPageCreate(Bundle savedInstanceState)
  {
    super.onPageCreate(savedInstanceState);

    setContentView(R.layout.wal_experience_detail);

    initViews();

    flag = AppCache.getInstance().getBoolean("flag");

    // Listeners are attached before binding, which works because setListeners uses only views
    // found in initViews, not the bound data; bindExperience still needs a non-null detail, as it
    // calls its getters directly.
    experienceDetail = (ExperienceDetail) AppCache.getInstance().getObject("experienceDetail");

    // 注册监听器
    setListeners(flag);

    bindExperience(experienceDetail);
  }

  @Override
  protected void onPageDestroy()
  {
    super.onPageDestroy();
  }

  /**
   * 初始化控件
   */
  private void initViews()
  {
    // 标题栏
    titleBar = (CommonTitleBar) findViewById(R.id.wal_experience_detail_filter_bar);

    titleBar.setRightText("发面经");

    titleBar.setBarTitle("面经详情");

    showMoreLayout = (LinearLayout) findViewById(R.id.show_more);

    moreLayout = (RelativeLayout) findViewById(R.id.experience_detail_comment_more);

    replyListLayout = (LinearLayout) findViewById(R.id.experience_detail_allreply_list);

    moreExperiencesLayout = (LinearLayout) findViewById(R.id.experience_detail_moreexperiences);

    secondExperienceLayout = (RelativeLayout) findViewById(R.id.experience_detail_second_experience);

    firstExperienceLayout = (RelativeLayout) findViewById(R.id.experience_detail_first_experience);

    fromText = (TextView) findViewById(R.id.experience_detail_experience_from);

    issueTimeText = (TextView) findViewById(R.id.experience_detail_experience_issue_time);

    timeText = (TextView) findViewById(R.id.experience_detail_experience_time);

    locationText = (TextView) findViewById(R.id.experience_detail_experience_location);

    resultText = (TextView) findViewById(R.id.experience_detail_experience_result);

    questionText = (TextView) findViewById(R.id.experience_detail_experience_question);

    processText = (TextView) findViewById(R.id.experience_detail_experience_process);

    positionText1 = (TextView) findViewById(R.id.experience_detail_more_position1);

    contentText1 = (TextView) findViewById(R.id.experience_detail_more_content1);

    resultImage1 = (ImageView) findViewById(R.id.experience_detail_more_result1);

    positionText2 = (TextView) findViewById(R.id.experience_detail_more_position2);

    contentText2 = (TextView) findViewById(R.id.experience_detail_more_content2);

    resultImage2 = (ImageView) findViewById(R.id.experience_detail_more_result2);

    commentEdit = (EditText) findViewById(R.id.experience_detail_editcontent);

    sendButton = (Button) findViewById(R.id.experience_detail_send);

    allReplyText = (TextView) findViewById(R.id.experience_detail_allreply_txt);

    dividerImage = (ImageView) findViewById(R.id.jianxi);

    forMoreText = (TextView) findViewById(R.id.for_more);

    gotoImage = (ImageView) findViewById(R.id.goto1);

    // refreshScroll calls invalidate on this view, so if the layout lacks this id findViewById
    // gives null and refreshScroll throws a NullPointerException.
    scrollView = (ScrollView) findViewById(R.id.wal_comment_detail_sv);
  }

  /**
   * 绑定数据和控件
   * 
   * @param experience
   */
  private void bindExperience(ExperienceDetail experience)
  {
    // 面经来源
    fromText.setText(experience.getCompanyName() + "-" + experience.getPositionName());

    // Keeps the first ten characters of the publish time, then a tab and 发布; a shorter string
    // makes substring throw. The interview time below is cut to its first seven characters the
    // same way and needs at least seven.
    issueTimeText.setText(experience.getPublishTime().substring(0, 10) + "	" + "发布");

    // 面经时间
    timeText.setText(experience.getInterviewTime().substring(0, 7));

    // 面经地点
    locationText.setText(experience.getLocation());

    // 面经结果

    String result = experience.getResult();

    // Result "1" shows 成功 and "2" shows 失败; any other value clears the text, and a null result
    // throws at equals.
    if (result.equals("1"))
    {
      resultText.setText("成功");
    }
    else if (result.equals("2"))
    {
      resultText.setText("失败");
    }
    else
    {
      resultText.setText("");
    }

    // 面经问题
    questionText.setText(experience.getQuestion());

    // 面经过程
    processText.setText(experience.getProcess());

    // 全部回复
    replyList = experience.getReplies();

    // Clearing first keeps a rebind from repeating earlier replies.
    replyListLayout.removeAllViews();

    if (replyList != null)
    {
      for (int i = 0; i < replyList.size(); i++)
      {
        replyView = new ExperienceReplyView(WAL_Exprience_Detail.this);

        replyView.setReply(((ExperienceEntry) replyList.get(i)).getReplyContent());

        replyView.setReplyTime(((ExperienceEntry) replyList.get(i)).getReplyTime().substring(0, 10)
            + "	发布");

        // The last row hides its divider and all others show it; with two replies row 0 shows it
        // and row 1 hides it.
        if (i == replyList.size() - 1)
        {
          replyView.setLineVisible(false);
        }
        else
        {
          replyView.setLineVisible(true);
        }

        replyListLayout.addView(replyView);
      }

      if (replyList.size() >= 2 && !experience.getStatus().equals("2"))
      {
        // With two or more replies and a status other than "2", the last row's divider is turned
        // back on and the more-replies row appears; the size check ensures replyView was set by
        // the loop in this call.
        replyView.setLineVisible(true);
        showMoreLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        showMoreLayout.setVisibility(View.GONE);
      }

      // The header shows for any non-null list, including an empty one.
      allReplyText.setVisibility(View.VISIBLE);
    }
    else
    {
      showMoreLayout.setVisibility(View.GONE);

      allReplyText.setVisibility(View.GONE);
    }

    // A total count of two or fewer hides the arrow and text and disables the more row; a count of
    // 3 shows both and enables it.
    if (experience.getTotalCount() <= 2)
    {
      gotoImage.setVisibility(View.GONE);
      forMoreText.setVisibility(View.GONE);

      moreLayout.setEnabled(false);
    }
    else
    {
      gotoImage.setVisibility(View.VISIBLE);
      forMoreText.setVisibility(View.VISIBLE);

      moreLayout.setEnabled(true);
    }

    // 更多面经
    List list = experience.getMoreExperiences();
    // Only lists of exactly one or two entries fill rows; other sizes leave the section visible
    // with the row content and listeners from before this call.
    if (list != null)
    {
      dividerImage.setVisibility(View.VISIBLE);
      moreLayout.setVisibility(View.VISIBLE);
      moreExperiencesLayout.setVisibility(View.VISIBLE);

      if (list.size() == 1)
      {
        // 第一个更多面经的职位
        positionText1.setText(((ExperienceEntry) list.get(0)).getPosition());

        // 第一个更多面经的内容
        contentText1.setText(((ExperienceEntry) list.get(0)).getContent());

        // 第一个更多面经是否成功
        if (((ExperienceEntry) list.get(0)).getResult().equals("1"))
        {
          // Result "1" shows the success drawable; any other result uses resource id 0, which
          // leaves the image empty, so a rebind does not keep an earlier icon.
          resultImage1.setImageResource(R.drawable.chenggong);
        }
        else
        {
          resultImage1.setImageResource(0);
        }

        // The row listeners are built with the activity and the list only; the detail object is
        // not passed.
        firstExperienceLayout
            .setOnClickListener(new SingleExperienceClickListener(
                WAL_Exprience_Detail.this, list));
      }
      else if (list.size() == 2)
      {
        // Only the two-entry branch makes the second row visible; no branch here hides it again.
        secondExperienceLayout.setVisibility(View.VISIBLE);

        // 第一个更多面经的职位
        positionText1.setText(((ExperienceEntry) list.get(0)).getPosition());

        // 第一个更多面经的内容
        contentText1.setText(((ExperienceEntry) list.get(0)).getContent());

        // 第一个更多面经是否成功
        if (((ExperienceEntry) list.get(0)).getResult().equals("1"))
        {
          resultImage1.setImageResource(R.drawable.chenggong);
        }
        else
        {
          resultImage1.setImageResource(0);
        }

        // 第二个更多面经的职位
        positionText2.setText(((ExperienceEntry) list.get(1)).getPosition());

        // 第二个更多面经的内容
        contentText2.setText(((ExperienceEntry) list.get(1)).getContent());

        // 第二个更多面经是否成功
        if (((ExperienceEntry) list.get(1)).getResult().equals("1"))
        {
          resultImage2.setImageResource(R.drawable.chenggong);
        }
        else
        {
          resultImage2.setImageResource(0);
        }

        // Each row has its own listener class, both built with the same list.
        firstExperienceLayout
            .setOnClickListener(new FirstExperienceClickListener(
                WAL_Exprience_Detail.this, list));
        secondExperienceLayout
            .setOnClickListener(new SecondExperienceClickListener(
                WAL_Exprience_Detail.this, list));
      }
    }
    else
    {
      dividerImage.setVisibility(View.GONE);

      moreLayout.setVisibility(View.GONE);

      moreExperiencesLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 注册事件监听器
   * 
   * @param flag
   */
  private void setListeners(boolean flag)
  {
    // Every listener here is built with the activity as its only argument.
    titleBar.setLeftBtnClickEvent(new ExperienceTitleLeftClickListener(
        WAL_Exprience_Detail.this));

    titleBar.setRightBtnClickEvent(new ExperienceTitleRightClickListener(
        WAL_Exprience_Detail.this));

    showMoreLayout
        .setOnClickListener(new ExperienceShowMoreClickListener(
            WAL_Exprience_Detail.this));

    // The more-row listener type is chosen once from flag and is not changed by later binds.
    if (flag)
    {
      moreLayout.setOnClickListener(new ExperienceMoreOpenListener(
          WAL_Exprience_Detail.this));
    }
    else
    {
      moreLayout.setOnClickListener(new ExperienceMoreCloseListener(
          WAL_Exprience_Detail.this));
    }

    sendButton.setOnClickListener(new ExperienceSendClickListener(
        WAL_Exprience_Detail.this));
  }

  /**
   * 供监听器调用：重新绑定面经数据
   */
  static void dispatchBindExperience(WAL_Exprience_Detail detail, ExperienceDetail experience)
  {
    // Static, package-visible bridge to the private bindExperience, so other classes in this
    // package can rebind the page with a new detail.
    detail.bindExperience(experience);
  }

  /**
   * 刷新滚动视图，并在 100 毫秒后执行后续处理
   */
  final void refreshScroll()
  {
    // invalidate only asks for a redraw, and the follow-up work waits 100 ms instead of running at
    // once. The no-argument Handler binds to the calling thread's Looper, so this must be called
    // from a thread that has one, such as the main thread.
    scrollView.invalidate();
    new Handler()
        .postDelayed(new ExperienceScrollRunnable(WAL_Exprience_Detail.this),
            100);
  }

  /**
   * 提交一条回复
   * 
   * @param content
   */
  protected void postExperienceComment(String content)
  {
    // A new dialog per post, shown before the request and passed with the activity to the
    // callback; only the content goes to the service, with no post id.
    LoadingDialog loadingDialog = new LoadingDialog(WAL_Exprience_Detail.this);
    loadingDialog.show();
    ExperienceReplyService.getInstance().postReply(
        new ExperienceSubmitCallback(WAL_Exprience_Detail.this, loadingDialog),
        content);
  }
}
