/*
 * Shows one position's detail and runs its apply and collect actions. bindData writes a
 * PositionDetailBean into the views and keeps it as detailBean, along with its positionId. Button
 * listeners call a PositionOperatePresenter, which answers through onApplied, onCollected,
 * onUncollected and showError; these callbacks update detailBean and the buttons. Host code reads
 * the resulting state through canApply, isCollected and isCollectChanged.
 */
package com.pelratix.job.ui.position.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.library.navigation.MenuControl;
import com.android.library.network.ImageLoader;
import com.android.library.third.UmengAnalytics;
import com.android.library.util.CommonUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.pelratix.job.R;
import com.pelratix.job.base2.BasePresenter;
import com.pelratix.job.base2.MvpFragment;
import com.pelratix.job.component.CircleImageView;
import com.pelratix.job.component.dialog.InputDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.model.bean.PositionDetailBean;
import com.pelratix.job.ui.login.activity.LoginActivity;
import com.pelratix.job.ui.position.PositionDetailView;
import com.pelratix.job.ui.position.PositionOperatePresenter;

public class PositionDetailFragment extends MvpFragment implements PositionDetailView {

  private CircleImageView avatarView;
  private TextView positionView, companyView, salaryView, dateView,
          addressView, typeView, degreeView, experienceView, competencyView,
          attractView, attractLabelView, descriptionView, usernameView,
          userPositionView, dealRateView, dealResumeDayView;
  private ImageView urgentView, recommendView;
  private Button applyButton;
  /**
   * Package-private because CollectAnimatorListener sets its selected state when the animation
   * starts.
   */
  Button collectButton;
  /**
   * Set to true only by onCollected and never reset here, so isCollectChanged reports whether any
   * collect succeeded.
   */
  private boolean collected;
  /**
   * Starts as an empty bean, so it is non-null before bindData replaces it.
   */
  PositionDetailBean detailBean = new PositionDetailBean();
  /**
   * Null until bindData copies it from the bean; every apply and collect request sends this value.
   */
  String positionId;
  /**
   * While true, the collect button always sends collectPosition, whatever isCollect is. onCollected
   * clears it.
   */
  boolean collectPending = false;

  /**
   * createPresenter delegates here, and the click listeners cast fragment.presenter back to this
   * type.
   */
  public PositionOperatePresenter createPresenter3() {
    return new PositionOperatePresenter(this);
  }

  public void setCollectPending() {
    collectPending = true;
  }

  public boolean canApply() {
    return detailBean.getIsApply() == 0;
  }

  @Override
  public BasePresenter createPresenter() {
    return createPresenter3();
  }

  public boolean isCollected() {
    return detailBean.getIsCollect() == 1;
  }

  public boolean isCollectChanged() {
    return collected;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
    // Inflating with a null parent means the root's layout params in fragment_position_detail are
    // not resolved against the container.
    return inflater.inflate(R.layout.fragment_position_detail, null);
  }

  /**
   * Relies on applyButton and collectButton already being found, which is why initView calls it
   * last.
   */
  private void bindListeners() {
    applyButton.setOnClickListener(new ApplyClickListener(this));
    collectButton.setOnClickListener(new CollectClickListener(this));
  }

  @Override
  public void onApplied() {
    // Runs on a successful apply and also when showError receives code 210. It updates the local
    // bean and button without reloading, leaving the button disabled and unselected.
    UmengAnalytics.onEvent(getActivity(), "apply_success");
    ToastHelper.showShort(getActivity(), "申请成功");
    detailBean.setIsApply(0);
    applyButton.setText("已申请");
    applyButton.setSelected(false);
    applyButton.setEnabled(false);
  }

  @Override
  public void initView(View view) {
    // The ids do not follow the field names: for example positionView is R.id.master, salaryView
    // is R.id.money and companyView is R.id.name.
    positionView = (TextView) findView(view, R.id.master);
    companyView = (TextView) findView(view, R.id.name);
    urgentView = (ImageView) findView(view, R.id.urgent);
    recommendView = (ImageView) findView(view, R.id.recommend);
    salaryView = (TextView) findView(view, R.id.money);
    dateView = (TextView) findView(view, R.id.time);
    addressView = (TextView) findView(view, R.id.address);
    applyButton = (Button) findView(view, R.id.apply);
    collectButton = (Button) findView(view, R.id.collect);
    degreeView = (TextView) findView(view, R.id.degree);
    experienceView = (TextView) findView(view, R.id.working);
    typeView = (TextView) findView(view, R.id.type);
    competencyView = (TextView) findView(view, R.id.skill);
    attractView = (TextView) findView(view, R.id.welfare);
    attractLabelView = (TextView) findView(view, R.id.welfare_label);
    descriptionView = (TextView) findView(view, R.id.content);
    usernameView = (TextView) findView(view, R.id.publisher);
    avatarView = (CircleImageView) findView(view, R.id.avatar);
    userPositionView = (TextView) findView(view, R.id.position);
    dealRateView = (TextView) findView(view, R.id.deal);
    dealResumeDayView = (TextView) findView(view, R.id.resume);
    bindListeners();
  }

  /**
   * Loads nothing itself; the views fill only when setDataInfo hands over a bean.
   */
  @Override
  public void loadData(boolean showDialog) {
  }

  /**
   * Calls super.setDataInfo first, then replaces detailBean and positionId. Both branches of each
   * visibility and button-state check set a value, so rebinding a different bean leaves nothing
   * from the previous one.
   */
  public void bindData(PositionDetailBean bean, boolean fromCache) {
    super.setDataInfo(bean, fromCache);
    detailBean = bean;
    positionId = detailBean.getPositionId();
    ImageLoader.getInstance().display(bean.getAvatar(), avatarView);
    positionView.setText(bean.getPosition());
    companyView.setText(bean.getCompany());
    salaryView.setText(bean.getSalary());
    dateView.setText(bean.getDate());
    degreeView.setText(bean.getDegree());
    experienceView.setText(bean.getExperience());
    typeView.setText((bean.getType()));
    addressView.setText(bean.getAddress());
    competencyView.setText(bean.getCompetency());
    // The label and the value are hidden together, so the label never shows without text.
    if (bean.getAttract() != null && !CommonUtil.isEmptyOrNull(bean.getAttract())) {
      attractLabelView.setVisibility(View.VISIBLE);
      attractView.setVisibility(View.VISIBLE);
      attractView.setText(bean.getAttract());
    } else {
      attractLabelView.setVisibility(View.GONE);
      attractView.setVisibility(View.GONE);
    }

    descriptionView.setText(bean.getDescription());
    usernameView.setText(bean.getUsername());
    userPositionView.setText(bean.getUserPosition());
    dealRateView.setText((bean.getDealPositionRate()));
    dealResumeDayView.setText((bean.getDealResumeDay()) + "天");
    // Only 0 hides the urgent and recommend badges; any other value shows them.
    if(bean.getUrgent() == 0){
      urgentView.setVisibility(View.GONE);
    }else{
      urgentView.setVisibility(View.VISIBLE);
    }
    if(bean.getRecommend() == 0){
      recommendView.setVisibility(View.GONE);
    }else{
      recommendView.setVisibility(View.VISIBLE);
    }
    if(bean.getIsCollect() == 0){
      collectButton.setSelected(false);
    }else{
      collectButton.setSelected(true);
    }
    // Only isApply 1 enables the button with the 立即申请 label. Every other value, 0 included,
    // disables it.
    if(bean.getIsApply() == 1){
      applyButton.setSelected(true);
      applyButton.setEnabled(true);
      applyButton.setText("立即申请");
    }else{
      applyButton.setSelected(false);
      applyButton.setEnabled(false);
      applyButton.setText("已申请");
    }
  }

  /**
   * Plays two 300 ms stages. First the button makes a full turn, -360 when isCollect is 0 and 360
   * otherwise. Then it scales in X and Y together from 0.2 to 1 with overshoot tension 4. Example:
   * after onCollected, the button spins +360 for 300 ms, then pops from 20% to full size over
   * another 300 ms, about 600 ms in total.
   */
  private void playCollectAnimation() {
    float to = detailBean.getIsCollect() == 0 ? -360f : 360f;
    float fromScale = 0.20f;
    int duration = 300;
    ValueAnimator rotateAnimator = ObjectAnimator.ofFloat(collectButton,
            "rotation", 0f, to);
    rotateAnimator.setInterpolator(new AccelerateInterpolator());
    rotateAnimator.setDuration(duration);
    ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(collectButton,
            "scaleX", fromScale, 1f);
    scaleXAnimator.setInterpolator(new OvershootInterpolator(4));
    scaleXAnimator.setDuration(duration);
    ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(collectButton,
            "scaleY", fromScale, 1f);
    scaleYAnimator.setInterpolator(new OvershootInterpolator(4));
    scaleYAnimator.setDuration(duration);
    // The listener is on the Y scale animator, so the selected state changes when the pop stage
    // starts, after the spin.
    scaleYAnimator.addListener(new CollectAnimatorListener(this));
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(rotateAnimator);
    // with() starts the X and Y scaling together, and after() holds both until the rotation ends.
    animatorSet.play(scaleXAnimator).with(scaleYAnimator)
            .after(rotateAnimator);
    animatorSet.start();
  }

  @Override
  public void onCollected() {
    if (collectPending) {
      collectPending = false;
    }
    // The rotation direction is read from isCollect when the animation is built, so it has to be
    // set before playCollectAnimation.
    detailBean.setIsCollect(1);
    collected = true;
    playCollectAnimation();
  }

  @Override
  public void onUncollected() {
    // collectPending is left as it is, so a pending collect still makes the next tap send
    // collectPosition.
    detailBean.setIsCollect(0);
    playCollectAnimation();
  }

  /**
   * Uses the error message as the title. The cancel button always gets an ErrorDialogClickListener
   * carrying the code. Only 211 also gets confirm text and a ChangeAreaClickListener.
   */
  private void showApplyDialog(int code, String message) {
    InputDialog dialog = new InputDialog(getActivity());
    dialog.setTitle(message);
    String cancelText = "";
    switch (code) {
      // phone not verified
      case 204:
        cancelText = "立即验证";
        break;
      // no resume to apply with
      case 205:
        // For 205, this fixed prompt replaces the title that was set from message.
        dialog.setTitle("你还没有可以申请的简历呢，请完善简历后投递");
        cancelText = "立即完善";
        break;
      // resume does not match the position
      case 211:
        cancelText = "确认";
        dialog.setConfirmText("修改信息");
        dialog.setConfirmListener(new ChangeAreaClickListener(this, dialog));
        break;
    }
    dialog.setCancelText(cancelText);
    dialog.setCancelListener(new ErrorDialogClickListener(this, code, dialog));
    dialog.show();
  }

  /**
   * 204, 205 and 211 log an event and open the apply dialog, and 201 opens the login screen. 4018,
   * 4019 and 210 run onCollected, onUncollected and onApplied directly. Every other code goes to
   * the base showError.
   */
  @Override
  public void showError(int code, String message) {
    if (code == 204) {
      UmengAnalytics.onEvent(getActivity(), "apply_noverified");
      showApplyDialog(code, message);
    } else if (code == 201) {
      UmengAnalytics.onEvent(getActivity(), "apply_nologin");
      MenuControl.getInstance().pushScreen(LoginActivity.class);
    } else if (code == 205) {
      UmengAnalytics.onEvent(getActivity(), "apply_noresume");
      showApplyDialog(code, message);
    } else if (code == 211) {
      UmengAnalytics.onEvent(getActivity(), "apply_nomatche");
      showApplyDialog(code, message);
    } else if (code == 4018) {
      onCollected();
    } else if (code == 4019) {
      onUncollected();
    } else if (code == 210) {
      onApplied();
    } else {
      // 208 only adds an analytics event; the display is still left to the base class.
      if (code == 208) {
        UmengAnalytics.onEvent(getActivity(), "apply_limited");
      }
      super.showError(code, message);
    }
  }

  /**
   * Casts to PositionDetailBean, so any other type throws ClassCastException. bindData calls
   * super.setDataInfo rather than this override, so the two do not recurse.
   */
  @Override
  public void setDataInfo(Object data, boolean fromCache) {
    bindData((PositionDetailBean) data, fromCache);
  }
}
