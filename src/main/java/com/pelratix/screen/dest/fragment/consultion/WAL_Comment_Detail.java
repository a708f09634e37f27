/*
 * Shows one company comment with its replies and up to two further comments, and lets the user
 * post a reply. onPageCreate inflates the layout, finds every view in initViews, reads the "flag"
 * boolean and the "commentDetail" object from AppCache, fills the views in bindComment and only
 * then attaches listeners in setListeners. bindComment clears the reply list before rebuilding it,
 * so it can run again through dispatchBindComment without stacking old rows. Posting runs from
 * dispatchPostComment into postComment, which shows a LoadingDialog and passes it, with the
 * activity, to a CommentSubmitCallback for the reply service.
 */
package com.pelratix.screen.dest.fragment.consultion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.model.CommentDetail;
import com.pelratix.job.model.CommentEntry;
import com.pelratix.job.net.api.CommentReplyService;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are assigned once in initViews and reused by every bind; replyView keeps the
 * last reply row built by bindComment so its divider can be changed after the loop.
 */
public class WAL_Comment_Detail extends BaseActivity
{
  /** 标题栏 */
  private CommonTitleBar titleBar;

  /** 公司名称 */
  private TextView companyNameText;

  /** 发表时间 */
  private TextView timeText;

  /** 标题 */
  private TextView titleText;

  /** 点评内容 */
  private TextView contentText;

  /** 一条点评2 */
  private TextView fromText2;

  /** 一条点评1 */
  private TextView fromText1;

  /** 点评内容1 */
  private TextView contentText1;

  /** 点评评星1 */
  private RatingBar ratingBar1;

  /** 点评更多 */
  private RelativeLayout moreLayout;

  /** 全部回复 */
  private TextView allReplyText = null;

  /** 点评内容2 */
  private TextView contentText2 = null;

  /** 回复编辑框 */
  EditText commentEdit = null;

  /** 发送按钮 */
  private Button sendButton = null;

  /** 点评的评分 */
  private RatingBar commentRatingBar = null;

  /** 点评评星2 */
  private RatingBar ratingBar2 = null;

  /** 更多点评图标 */
  private ImageView dividerImage = null;

  /** 更多点评文字信息 */
  private TextView forMoreText = null;

  /** 更多点评进入图标 */
  private ImageView gotoImage = null;

  /** 点评布局 */
  private LinearLayout firstCommentLayout;

  /** 第二个评估View */
  private LinearLayout secondCommentLayout;

  /** 更多评估布局 */
  private LinearLayout moreCommentsLayout;

  /** 全部回复显示布局 */
  LinearLayout replyListLayout;

  /** 更多回复显示按钮 */
  LinearLayout showMoreLayout;

  /** 当前回复内容View */
  CommentReplyView replyView;

  /** 决定"更多点评"点击处理方式的标志 */
  private boolean flag = false;

  /** 点评详细信息 */
  CommentDetail commentDetail = null;

  /** 页码 */
  int pageNo = 1;

  /** 页面大小 */
  int pageSize = 1;

  /** 点评Items */
  List items = new ArrayList();

  /** 回复列表 */
  private List replyList = null;

  /** 加载窗口 */
  LoadingDialog loadingDialog = null;

  /** 待提交内容 */
  String pendingContent = "";

  @Override
  protected void onPageCreate(Bundle savedInstanceState)
  {
    super.onPageCreate(savedInstanceState);

    // The layout must be inflated before initViews, since findViewById searches only the content
    // set here.
    setContentView(R.layout.wal_comment_detail);

    initViews();

    // The flag is read once at creation and only steers which listener setListeners puts on the
    // more-comments row.
    flag = AppCache.getInstance().getBoolean("flag");

    commentDetail = (CommentDetail) AppCache.getInstance().getObject("commentDetail");

    // bindComment calls getters on the detail without checking it, so AppCache must hold a
    // CommentDetail under this key when the page opens.
    bindComment(commentDetail);

    setListeners(flag);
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
    // Every other method writes into these fields without null checks, so initViews has to run
    // before bindComment or setListeners.
    titleBar = (CommonTitleBar) findViewById(R.id.wal_comment_detail_filter_bar);

    titleBar.setRightText("发点评");

    titleBar.setBarTitle("点评详情");

    companyNameText = (TextView) findViewById(R.id.comment_detail_comment_companyname);

    timeText = (TextView) findViewById(R.id.comment_detail_comment_time);

    titleText = (TextView) findViewById(R.id.comment_detail_comment_title);

    contentText = (TextView) findViewById(R.id.comment_detail_comment_content);

    commentRatingBar = (RatingBar) findViewById(R.id.comment_detail_comment_ratingbar);

    moreCommentsLayout = (LinearLayout) findViewById(R.id.comment_detail_morecomments);

    secondCommentLayout = (LinearLayout) findViewById(R.id.comment_detail_morecomment_second);

    firstCommentLayout = (LinearLayout) findViewById(R.id.comment_detail_morecomment_first);

    fromText1 = (TextView) findViewById(R.id.comment_detail_morecomment_from1);

    contentText1 = (TextView) findViewById(R.id.comment_detail_morecomment_content1);

    ratingBar1 = (RatingBar) findViewById(R.id.comment_detail_morecomment_stars1);

    fromText2 = (TextView) findViewById(R.id.comment_detail_morecomment_from2);

    contentText2 = (TextView) findViewById(R.id.comment_detail_morecomment_content2);

    ratingBar2 = (RatingBar) findViewById(R.id.comment_detail_morecomment_stars2);

    showMoreLayout = (LinearLayout) findViewById(R.id.show_more);

    replyListLayout = (LinearLayout) findViewById(R.id.comment_detail_allreply_list);

    moreLayout = (RelativeLayout) findViewById(R.id.comment_detail_comment_more);

    commentEdit = (EditText) findViewById(R.id.comment_detail_editcontent);

    sendButton = (Button) findViewById(R.id.comment_detail_send);

    allReplyText = (TextView) findViewById(R.id.comment_detail_allreply_txt);

    // These three views, with moreLayout, form the more-comments entry that bindComment shows,
    // hides or disables from the total count and the more-comments list.
    dividerImage = (ImageView) findViewById(R.id.jianxi);

    forMoreText = (TextView) findViewById(R.id.for_more);

    gotoImage = (ImageView) findViewById(R.id.goto1);
  }

  /**
   * 绑定数据与控件
   * 
   * @param comment
   */
  private void bindComment(CommentDetail comment)
  {
    companyNameText.setText(comment.getCompanyName() + "点评");

    // Keeps the first ten characters of the publish time and adds a tab and 发布; a time string
    // shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
    timeText.setText(comment.getPublishTime().substring(0, 10) + "\t" + "发布");

    titleText.setText("一位" + comment.getAuthorType() + "点评：");

    contentText.setText(comment.getContent());

    String rating = comment.getRating();

    // Only the exact strings "1" to "5" give that many stars; anything else, such as "0", "3.5" or
    // an empty string, sets zero stars, and a null rating throws at equals.
    if (rating.equals("1"))
    {
      commentRatingBar.setRating(1.0f);
    }
    else if (rating.equals("2"))
    {
      commentRatingBar.setRating(2.0f);
    }
    else if (rating.equals("3"))
    {
      commentRatingBar.setRating(3.0f);
    }
    else if (rating.equals("4"))
    {
      commentRatingBar.setRating(4.0f);
    }
    else if (rating.equals("5"))
    {
      commentRatingBar.setRating(5.0f);
    }
    else
    {
      commentRatingBar.setRating(0.0f);
    }

    replyList = comment.getReplies();

    // Removing the old rows first keeps a repeated bind from showing the previous replies twice.
    replyListLayout.removeAllViews();

    if (replyList != null)
    {
      for (int i = 0; i < replyList.size(); i++)
      {
        // One new row per reply; after the loop the field holds the row for the last reply.
        replyView = new CommentReplyView(WAL_Comment_Detail.this);

        replyView.setReply(((CommentEntry) replyList.get(i)).getReplyContent());

        replyView.setReplyTime(((CommentEntry) replyList.get(i)).getReplyTime().substring(0, 10) + "	发布");

        // Every row but the last shows its divider; with three replies rows 0 and 1 show it and
        // row 2 hides it.
        if (i < replyList.size() - 1)
        {
          replyView.setLineVisible(true);
        }
        else if (i == replyList.size() - 1)
        {
          replyView.setLineVisible(false);
        }

        replyListLayout.addView(replyView);
      }

      // The "show more replies" row appears only with at least two replies and a status other than
      // "2"; the last reply's line is shown only above it.
      if (replyList.size() >= 2 && !comment.getStatus().equals("2"))
      {
        // The size check also guarantees the loop above ran and assigned replyView in this bind,
        // so the line is turned on for the last row of the current list.
        replyView.setLineVisible(true);
        showMoreLayout.setVisibility(View.VISIBLE);
      }
      else
      {
        showMoreLayout.setVisibility(View.GONE);
      }

      // The header shows whenever the list exists, even when it is empty, while a null list hides
      // both the header and the more-replies row.
      allReplyText.setVisibility(View.VISIBLE);
    }
    else
    {
      showMoreLayout.setVisibility(View.GONE);

      allReplyText.setVisibility(View.GONE);
    }

    // A total of two or fewer hides the arrow and text and disables the row; with a total of 3
    // both show and the row becomes clickable. The enabled state is set here whether or not
    // moreLayout ends up visible below.
    if (comment.getTotalCount() <= 2)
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

    // The section shows whenever the list is non-null, but rows are filled only for a size of
    // exactly 1 or 2; any other size leaves the row texts, stars and listeners as they were before
    // this call.
    List list = comment.getMoreComments();
    if (list != null)
    {
      dividerImage.setVisibility(View.VISIBLE);
      moreLayout.setVisibility(View.VISIBLE);
      moreCommentsLayout.setVisibility(View.VISIBLE);

      if (list.size() == 1)
      {
        fromText1.setText(((CommentEntry) list.get(0)).getAuthor() + "点评：");

        contentText1.setText(((CommentEntry) list.get(0)).getContent());

        String rating2 = ((CommentEntry) list.get(0)).getRating();

        if (rating2.equals("1"))
        {
          ratingBar1.setRating(1.0f);
        }
        else if (rating2.equals("2"))
        {
          ratingBar1.setRating(2.0f);
        }
        else if (rating2.equals("3"))
        {
          ratingBar1.setRating(3.0f);
        }
        else if (rating2.equals("4"))
        {
          ratingBar1.setRating(4.0f);
        }
        else if (rating2.equals("5"))
        {
          ratingBar1.setRating(5.0f);
        }
        else
        {
          ratingBar1.setRating(0.0f);
        }

        // The single-item branch uses its own listener class, built with the activity, the whole
        // list and the current detail.
        firstCommentLayout.setOnClickListener(new SingleCommentClickListener(
            WAL_Comment_Detail.this, list, comment));

      }
      else if (list.size() == 2)
      {
        // Only this branch makes the second row visible; the single-item and null branches never
        // change its visibility.
        secondCommentLayout.setVisibility(View.VISIBLE);

        fromText1.setText(((CommentEntry) list.get(0)).getAuthor() + "点评：");

        contentText1.setText(((CommentEntry) list.get(0)).getContent());

        String rating2 = ((CommentEntry) list.get(0)).getRating();

        if (rating2.equals("1"))
        {
          ratingBar1.setRating(1.0f);
        }
        else if (rating2.equals("2"))
        {
          ratingBar1.setRating(2.0f);
        }
        else if (rating2.equals("3"))
        {
          ratingBar1.setRating(3.0f);
        }
        else if (rating2.equals("4"))
        {
          ratingBar1.setRating(4.0f);
        }
        else if (rating2.equals("5"))
        {
          ratingBar1.setRating(5.0f);
        }
        else
        {
          ratingBar1.setRating(0.0f);
        }

        fromText2.setText(((CommentEntry) list.get(1)).getAuthor() + "点评：");

        contentText2.setText(((CommentEntry) list.get(1)).getContent());

        String rating3 = ((CommentEntry) list.get(1)).getRating();

        if (rating3.equals("1"))
        {
          ratingBar2.setRating(1.0f);
        }
        else if (rating3.equals("2"))
        {
          ratingBar2.setRating(2.0f);
        }
        else if (rating3.equals("3"))
        {
          ratingBar2.setRating(3.0f);
        }
        else if (rating3.equals("4"))
        {
          ratingBar2.setRating(4.0f);
        }
        else if (rating3.equals("5"))
        {
          ratingBar2.setRating(5.0f);
        }
        else
        {
          ratingBar2.setRating(0.0f);
        }

        // Each row gets its own listener class, both built with the same activity, list and
        // detail.
        firstCommentLayout.setOnClickListener(new FirstCommentClickListener(
            WAL_Comment_Detail.this, list, comment));
        secondCommentLayout
            .setOnClickListener(new SecondCommentClickListener(
                WAL_Comment_Detail.this, list, comment));
      }
    }
    else
    {
      dividerImage.setVisibility(View.GONE);

      moreLayout.setVisibility(View.GONE);

      moreCommentsLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 供监听器调用：提交一条点评
   */
  static void dispatchPostComment(WAL_Comment_Detail detail, String id, String content)
  {
    // Static and package-visible, it forwards to the private postComment so other classes in this
    // package can post through an activity instance they hold.
    detail.postComment(id, content);
  }

  /**
   * 注册监听器
   * 
   * @param flag
   */
  private void setListeners(boolean flag)
  {
    // All listeners here are built with the activity as their only argument; the title buttons and
    // more-replies row get theirs once, independent of the bound data.
    titleBar.setLeftBtnClickEvent(new CommentTitleLeftClickListener(
        WAL_Comment_Detail.this));

    titleBar.setRightBtnClickEvent(new CommentTitleRightClickListener(
        WAL_Comment_Detail.this));

    showMoreLayout
        .setOnClickListener(new CommentShowMoreClickListener(
            WAL_Comment_Detail.this));

    // The choice between the open and close listener is fixed at creation; bindComment never
    // touches this row's listener, so a later rebind does not change it.
    if (flag)
    {
      moreLayout.setOnClickListener(new CommentMoreOpenListener(
          WAL_Comment_Detail.this));
    }
    else
    {
      moreLayout.setOnClickListener(new CommentMoreCloseListener(
          WAL_Comment_Detail.this));
    }

    sendButton.setOnClickListener(new CommentSendClickListener(
        WAL_Comment_Detail.this));
  }

  /**
   * 供监听器调用：重新绑定点评数据
   */
  static void dispatchBindComment(WAL_Comment_Detail detail, CommentDetail comment)
  {
    // Static bridge to the private bindComment; a rebind rebuilds the reply rows and refreshes the
    // header, count-based entry and more-comments rows from the given detail.
    detail.bindComment(comment);
  }

  /**
   * 提交一条点评
   * 
   * @param content
   */
  private void postComment(String id, String content)
  {
    // A new dialog is created for each post; this local hides the loadingDialog field, which is
    // left unchanged, and the dialog goes to the callback together with the activity.
    LoadingDialog loadingDialog = new LoadingDialog(WAL_Comment_Detail.this);
    loadingDialog.show();
    // The id and content are passed to the service as given; this method does not read commentEdit
    // or pendingContent itself.
    CommentReplyService.getInstance().postReply(new CommentSubmitCallback(WAL_Comment_Detail.this, loadingDialog),
        id, content);
  }
}
