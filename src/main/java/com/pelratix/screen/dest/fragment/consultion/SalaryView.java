/*
 * Compound view that shows salary statistics for one job: highest, lowest and average figures with
 * progress bars on a shared scale, a count of sharers, and a list of related salary rows. bind
 * must be called first. It inflates the layout into this view, wires the child views, scales the
 * bars and starts three background loader tasks that report through a SalaryHandler. It then
 * installs the more-salaries click behaviour and fills in the texts through setInfo, which can be
 * called again later with another job to rebuild the rows.
 */
package com.pelratix.screen.dest.fragment.consultion;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.screen.component.dialog.LoadingDialog;
import com.pelratix.job.R;
import com.pelratix.job.bean.SalaryItem;
import com.pelratix.job.model.JobDetail;
import com.pelratix.job.net.service.SalaryApi;

import java.util.ArrayList;
import java.util.List;

public class SalaryView extends LinearLayout{
	private TextView salaryLabel = null;
	private LinearLayout moreSalaryContainer;
	private RelativeLayout moreSalaryButton;
	private TextView highestSalary;
	private TextView lowestSalary;
	private TextView averageSalary;
	private TextView dataFrom;
	private TextView positionText;
	ProgressBar averageProgress;
	ProgressBar highestProgress;
	ProgressBar lowestProgress = null;
	private TextView forMoreText = null;
	private ImageView gotoArrow = null;
	
	private boolean clickEnabled = false;
	JobDetail job = null;
	private List items = new ArrayList();
	private SalaryRow salaryRow = null;
	private int currentIndex = 1;
	private int progressMax;
	int highestValue;
	int averageValue;
	int lowestValue;
	Handler handler = null;
	int counter = 0;
	View rootView = null;
	MoreSalaryListener moreSalaryListener = null;
	int pendingCount;
	int pendingIndex;
	public SalaryView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		this.context = context;
	}
	private Context context;
	public SalaryView(Context context)
	{
		super(context);
		this.context = context;
	}

	public SalaryView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs);
		this.context = context;
	}

	/**
	 * 加载薪资详情
	 */
	private void loadSalaryData() {
		// The three tasks run on separate threads in no set order. handler is created in bindViews
		// before this call, so the tasks have a handler to post results to.
		new Thread(new SalaryLoadTask(this)).start();
		new Thread(new SalaryCountTask(this)).start();
		new Thread(new SalaryStatsTask(this)).start();
	}	

	//绑定控件        
	private void bindViews(View view) {
		moreSalaryContainer = (LinearLayout)view.findViewById(R.id.salaty_detail_moresalary);
		moreSalaryButton = (RelativeLayout) findViewById(R.id.salary_detail_moresalary_bt);
		highestSalary = (TextView) findViewById(R.id.highest_salary);
		lowestSalary = (TextView) findViewById(R.id.lowest_salary);
		averageSalary = (TextView) findViewById(R.id.average_salary);
		dataFrom = (TextView) findViewById(R.id.data_from);
		positionText = (TextView) findViewById(R.id.salary_detail_position);
		averageProgress = (ProgressBar) findViewById(R.id.average_salary_progress);
		highestProgress = (ProgressBar) findViewById(R.id.highest_salary_progress);
		lowestProgress = (ProgressBar) findViewById(R.id.lowest_salary_progress);
		forMoreText = (TextView)findViewById(R.id.for_more);
		gotoArrow = (ImageView)findViewById(R.id.goto1);
		
		averageProgress.setVisibility(View.VISIBLE);

		handler = new SalaryHandler(this);

		// These fields must hold integer strings. A decimal or empty value makes parseInt throw
		// NumberFormatException, and bind stops before any listener or text is set.
		averageValue = Integer.parseInt(job.getAverage());
		highestValue = Integer.parseInt(job.getHighest());
		lowestValue = Integer.parseInt(job.getLowest());
		// The scale is the highest value plus 20 percent, truncated; for example, a highest value
		// of 10000 gives a maximum of 12000, so even the highest bar stops short of full.
		progressMax = (int) (highestValue + highestValue * 0.2);
		averageProgress.setMax(progressMax);
		highestProgress.setMax(progressMax);
		lowestProgress.setMax(progressMax);
		//加载薪资详情
		loadSalaryData();
	}

	private void setCilckEvent(boolean enable) {
		if (enable) {
            // Which listener class is installed depends on the ifEnable flag given to bind.
            moreSalaryButton.setOnClickListener(new MoreSalaryClick(this));
		} else {
			moreSalaryButton.setOnClickListener(new MoreSalaryDisabledClick(this));
		}
	}
	
	/**
	 * The loading dialog is created and shown before the request, then passed into the callback
	 * together with this view.
	 */
	protected void requestSalaries(String jobid) {
		LoadingDialog dialog = new LoadingDialog(getContext());

		dialog.show();
		SalaryCallback refreshCallback = new SalaryCallback(this,dialog);
		SalaryApi.getInstance().requestSalary(refreshCallback, jobid);
	} 
	
	public void bind(boolean ifEnable, JobDetail job ) {

		this.clickEnabled = ifEnable;
		this.job = job;
		rootView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.salary_view, this);
		bindViews(rootView);
		setCilckEvent(ifEnable);
		setInfo(job);
	}
	
	public void setInfo(JobDetail job){
		// Clearing first keeps rows from piling up when setInfo runs more than once.
		moreSalaryContainer.removeAllViews();
		highestSalary.setText("￥"+job.getHighest());
		lowestSalary.setText("￥"+job.getLowest());
		averageSalary.setText("￥"+job.getAverage());
		String dataFromString = job.getCount();
		// A count of exactly "1" is displayed as "2"; any other count is shown unchanged.
		if(dataFromString.equals("1")){
			dataFromString = "2";
		}
		dataFrom.setText(dataFromString+"位云聘网友分享");
		positionText.setText(job.getPosition()+" - "+job.getLocation());
		// 关于薪酬
		List<SalaryItem> items = job.getItems();
		if(items != null){
			// The arrow and "more" text show only when there are at least four items and the
			// source is not "4". For example, three items, or five items from source "4", hide
			// both and disable the button.
			if(items.size() < 4  || job.getSource().equals("4")){
				gotoArrow.setVisibility(View.GONE);
				forMoreText.setVisibility(View.GONE);
				moreSalaryButton.setEnabled(false);
			}else{
				gotoArrow.setVisibility(View.VISIBLE);
				forMoreText.setVisibility(View.VISIBLE);
				moreSalaryButton.setEnabled(true);
			}
		}
			
		
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				// After the loop, currentIndex holds the last row's index, which is the item count
				// minus one.
				currentIndex = i;
				salaryRow = new SalaryRow(context);

				salaryRow.setPosition((items.get(i)).getPosition());
				salaryRow.setLocation((items.get(i)).getLocation());
				salaryRow.setSalary("￥" + (items.get(i)).getSalary());
				// Only the last row hides its divider line.
				if (i == items.size() - 1)
					salaryRow.setLineVisible(false);
				else
					salaryRow.setLineVisible(true);
				moreSalaryContainer.addView(salaryRow);
				String salaryId = (items.get(i)).getId();
				// Each row's listener gets the id of its own item, captured on that iteration.
				salaryRow.setOnClickListener(new SalaryRowClick(this,salaryId));
			}

		}else{
			// With no item list, the whole more-salaries button is hidden.
			moreSalaryButton.setVisibility(View.GONE);
		}
	}
	

	public void setMoreSalaryClickListener(MoreSalaryListener listener){
		moreSalaryListener = listener;
	}
}
