package com.cloud.lgts;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing day report rows fetched from the server, with a local text search and a date and
 * user filter. Every request also carries lastRecordId.
 */
public class DayReportActivity extends AppCompatActivity {

    public String username, password, androidId, role;

    public final Context context = this;

    public ProgressBar progressBar; //عملیات خواندن اطلاعات از سرور

    public static String dayListUrl = ""; //لینک خواندن اطلاعات دفتر روزانه از سرور

    public LoginViewModel viewModel;

    public String lastRecordId = ""; //شناسه آخرین سطر یا لاگ اطلاعات ارسالی سرور

    public List<DayReportItem> items = new ArrayList<>(); //ساخت لیستی از موارد نوع گزارش روزانه

    public EditText searchInput; //فیلد جستجو در اطلاعات گزارش روزانه
    public MaterialButton filterButton; //فیلتر گزارش روزانه بر اساس اطلاعات دریافتی کاربر

    public RecyclerView recyclerView; //نمایشگر سطرهای گزارش روزانه
    public LinearLayoutManager layoutManager; //ساختار و چیدمان نمایش اطلاعات گزارش روزانه
    public DayReportAdapter adapter; //آداپتور نمایش موارد گزارش روزانه

    //متغیرهای فیلتر گزارش روزانه بر اساس اطلاعات دریافتی کاربر
    public String fromDate = "", toDate = "", userId = "";
    public TextInputEditText fromDateInput, toDateInput, userIdInput;
    public MaterialButton submitButton, cancelButton;
    public ImageButton fromDateButton, toDateButton, toUserListButton;

    //متغیرهای مربوط به پاسخ سرور
    public RelativeLayout titleLayout;
    public MaterialButton okButton;
    public TextView titleView, messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("DAY REPORT");

        //دریافت اطلاعات کار با سرور و دفتر روزانه از فایل مقادیر رشته ای
        dayListUrl = getResources().getString(R.string.domain_name) + "Android/DayList";

        //ساخت ویومدل برای بازخوانی اطلاعات کاربر
        viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(LoginViewModel.class);

        //شناسه دستگاه اندروید
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_DayReport);

        try {
            //بدست آوردن اطلاعات کاربر از ذخیره ساز دیتا
            UserCredentials user = viewModel.getUserCredentials();
            username = user.userName;
            password = user.password;
            role = user.userType;
        } catch (Exception ex) {
        }

        //بازنشانی شناسه آخرین لاگ یا سطر درخواست از سرور
        lastRecordId = "";

        //اتصال فیلد جستجو در موارد گزارش روزانه
        searchInput = (EditText) findViewById(R.id.editText_DayReport_Search);
        //اتصال دکمه فیلتر گزارش روزانه بر اساس اطلاعات دریافتی کاربر
        filterButton = (MaterialButton) findViewById(R.id.button_DayReport_Filter);

        //ساخت یک نوع چیدمان برای لیست اطلاعات گزارش روزانه
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //ساخت آداپتور برای آماده سازی و نمایش موارد گزارش روزانه
        adapter = new DayReportAdapter(context, items);

        //اتصال به ریسایکل ویو جهت نمایشگر اطلاعات گزارش روزانه
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_DayReport);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //اضافه کردن رخداد در حین تغییرات متن در فیلد جستجو
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new DayReportFilter is created on every text change and given the whole
                // current text.
                new DayReportFilter(adapter).filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //اضافه کردن رخداد در هنگام کلیک روی دکمه فیلتر گزارش روزانه
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //پاک کردن مقدار فیلد جستجو
                searchInput.setText("");
                //بازنشانی شناسه آخرین لاگ یا سطر درخواست از سرور
                lastRecordId = "";

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                // A new layout is inflated on every click, so the input fields and their buttons
                // are new views each time. The activity fields always point at the latest dialog.
                View root = LayoutInflater.from(context).inflate(R.layout.dayreportinputdialog, null);

                fromDateInput = root.findViewById(R.id.textInputEditText_DayReportInput_FromDate); //نمایشگر مقدار از تاریخ ورودی کاربر
                toDateInput = root.findViewById(R.id.textInputEditText_DayReportInput_ToDate); //نمایشگر مقدار تا تاریخ ورودی کاربر
                userIdInput = root.findViewById(R.id.textInputEditText_DayReportInput_UserID); //نمایشگر مقدار شناسه کاربری ورودی کاربر

                //اتصال به دکمه های ثبت و لغو درخواست فیلتر گزارش روزانه
                submitButton = (MaterialButton) root.findViewById(R.id.button_DayReportInput_Submit);
                cancelButton = (MaterialButton) root.findViewById(R.id.button_DayReportInput_Cancel);

                toUserListButton = (ImageButton) root.findViewById(R.id.imageButton_DayReportInput_GetToUserList);
                fromDateButton = (ImageButton) root.findViewById(R.id.imageButton_DayReportInput_FromDate);
                toDateButton = (ImageButton) root.findViewById(R.id.imageButton_DayReportInput_ToDate);

                toUserListButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //در صورتی که کاربر خرده فروش نباشد، نمایش لیست کاربران جهت انتخاب شناسه کاربری
                        if (!role.equals("Retailer")) {
                            Intent intent = new Intent(context, ToUserListActivity.class);
                            //ارسال نوع درخواست به صفحه لیست کاربران
                            Bundle bundle = new Bundle();
                            bundle.putString("response", "TOUSERLIST");
                            intent.putExtras(bundle);

                            // Request code 1 must match the case in onActivityResult, which writes
                            // the returned "result" extra into userIdInput.
                            startActivityForResult(intent, 1);
                        }
                    }
                });

                //تاریخ جاری برای مقدار پیش فرض انتخابگر تاریخ
                final Calendar calendar = Calendar.getInstance();
                final int year = calendar.get(Calendar.YEAR);
                final int month = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);

                fromDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {

                                        // DatePicker months are zero-based, hence the +1. No zero
                                        // padding is added: picker month 2, day 7 is written as
                                        // year/3/7, and submit sends this text unchanged as
                                        // fromdate.
                                        fromDateInput.setText(new StringBuilder().append(selectedYear).append("/").append(selectedMonth + 1).append("/").append(selectedDay));
                                        //فعال کردن مجدد فیلد نمایش از تاریخ
                                        fromDateInput.requestFocus();
                                    }
                                }, year, month, day);

                        //پنهان کردن صفحه نمایش پیش فرض و نمایش لیست های تنظیم تاریخ
                        dialog.getDatePicker().setCalendarViewShown(false);
                        dialog.getDatePicker().setSpinnersShown(true);

                        //ایجاد پس زمینه ای شفاف برای پنجره نمایشگر تاریخ
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        //نمایش پنجره نمایشگر تاریخ
                        dialog.show();
                    }
                });

                toDateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                                        // Same format as the from date: picker month 0, day 1
                                        // becomes year/1/1, unpadded, and is sent as todate.
                                        toDateInput.setText(new StringBuilder().append(selectedYear).append("/").append(selectedMonth + 1).append("/").append(selectedDay));
                                        //فعال کردن مجدد فیلد نمایش تاریخ تا
                                        toDateInput.requestFocus();
                                    }
                                }, year, month, day);
                        //پنهان کردن صفحه نمایش پیش فرض و نمایش لیست های تنظیم تاریخ
                        dialog.getDatePicker().setCalendarViewShown(false);
                        dialog.getDatePicker().setSpinnersShown(true);

                        //ایجاد پس زمینه ای شفاف برای پنجره نمایشگر تاریخ
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        //نمایش پنجره نمایشگر تاریخ
                        dialog.show();
                    }
                });

                dialogBuilder.setView(root);
                // The dialog is not cancelable, so only the submit and cancel buttons close it.
                dialogBuilder.setCancelable(false);

                AlertDialog dialog = dialogBuilder.create();
                dialog.show();

                //اضافه کردن رخداد در هنگام کلیک روی دکمه ثبت درخواست
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            //بازنشانی شناسه آخرین لاگ یا سطر درخواست از سرور
                            lastRecordId = "";
                            //بدست آوردن اطلاعات از تاریخ، تا تاریخ و شناسه کاربر جهت فیلتر کردن گزارش روزانه
                            items.clear();
                            adapter.notifyDataSetChanged();
                            fromDate = fromDateInput.getText().toString();
                            toDate = toDateInput.getText().toString();
                            userId = userIdInput.getText().toString();
                            //ارسال درخواست فیلتر لیست اطلاعات گزارش روزانه به سرور
                            loadDayList(username, password, androidId, fromDate, toDate, userId, dayListUrl);
                            // This is reached only if loadDayList did not throw. On an exception
                            // the dialog stays open and the message is shown as a toast.
                            dialog.dismiss();
                        } catch (Exception ex) {
                            //نمایش پیغام خطا به کاربر
                            Toast.makeText(context, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                });

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //بازنشانی متغیرهای ورودی کاربر
                        fromDate = "";
                        toDate = "";
                        userId = "";

                        //بازنشانی فیلدهای ورودی کاربر
                        fromDateInput.setText("");
                        toDateInput.setText("");
                        userIdInput.setText("");

                        dialog.dismiss();
                    }
                });
            }
        });

        //درخواست دریافت لیست اطلاعات گزارش روزانه کاربر
        loadDayList(username, password, androidId, "", "", "", dayListUrl);
    }

    //ارسال درخواست به سرور برای دریافت گزارش روزانه کاربر
    //همراه با ارسال شناسه آخرین لاگ یا سطر درخواست های قبلی جهت محدود کردن تعداد اطلاعات بازیابی شده از سرور
    public final void loadDayList(final String username, final String password, final String androidId, final String fromDate, final String toDate, final String userId, final String url) {

        progressBar.setVisibility(View.VISIBLE);

        //ساخت رشته درخواست ارسالی به سرور برای دریافت اطلاعات گزارش روزانه کاربر
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //ایجاد یک آبجکت برای بدست آوردن اطلاعات نوع رشته ای دریافت شده
                    JSONObject jsonObject = new JSONObject(response);
                    //بدست آوردن اطلاعات وضعیت های گزارش روزانه
                    String status = jsonObject.getString("Status");
                    String statusDescription = jsonObject.getString("StatusDescription");
                    String statusType = jsonObject.getString("StatusType");

                    //در صورت وضعیت سرور و دریافت موفقیت آمیز لیست گزارش روزانه نمایش نتایج
                    if (status.equals("SUCCESS")) {
                        if (statusType.equals("DAYLIST")) {
                            //بدست آوردن اطلاعات گزارش روزانه
                            try {
                                JSONArray list = jsonObject.getJSONArray("DaysList");
                                //تجزیه و تحلیل اطلاعات دریافتی از سرور
                                Gson gson = new Gson();
                                Type itemType = new TypeToken<List<DayReportItem>>() {
                                }.getType();
                                List<DayReportItem> resultList = gson.fromJson(list.toString(), itemType);

                                //در صورتی که تعداد مدت گزارش بزرگتر از صفر باشد در لیست نمایش داده شود
                                if (resultList.size() != 0) {
                                    //نمایش لیست گزارش روزانه کاربر
                                    items.addAll(resultList);
                                    adapter.notifyDataSetChanged();
                                }

                            } catch (Exception ex) {
                                //نمایش پیغام خطا به کاربر
                                showResponseDialog(DayReportActivity.this, "ERROR", "Error Occured EX002", true);
                            }
                        } else {
                            //نمایش پیغام وضعیت سرور به کاربر
                            showResponseDialog(DayReportActivity.this, status, statusDescription, false);
                        }
                    } else {
                        //نمایش پیغام وضعیت سرور به کاربر
                        showResponseDialog(DayReportActivity.this, status, statusDescription, true);
                    }
                } catch (Exception ex) {
                    //نمایش پیغام خطا به کاربر
                    showResponseDialog(DayReportActivity.this, "ERROR", "Error Occured EX003", true);
                }
                // This runs after every branch above, including parse failures, so the bar is
                // hidden whenever a response arrives.
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //نمایش پیغام خطا به کاربر
                showResponseDialog(DayReportActivity.this, "ERROR", "Error Occured EX004" + error.getMessage(), true);
                // The error path also hides the bar, so every request ends with it gone.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                //ایجاد قالب آماده رد و بدل اطلاعات
                params.put("username", username);
                params.put("password", password);
                params.put("androidid", androidId);

                params.put("fromdate", fromDate);
                params.put("todate", toDate);
                params.put("userid", userId);

                // This is read from the activity field when Volley builds the body, not when
                // loadDayList was called. A bind that happens in between changes what is sent, and
                // a retry reads it again.
                params.put("lastrecordid", lastRecordId);

                return params;
            }
        };

        //افزایش مرحله ای زمان بندی ارسال درخواست به سرور در لحظه ارتباطی مجدد
        int socketTimeOut = 30000;

        // There is one retry with multiplier 1.0. Volley adds timeout × multiplier after a failed
        // attempt, so the first try waits 30 s and the retry 60 s. That is about 90 s in all
        // before onErrorResponse runs.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);

        RequestQueue requestQueue = ((MyCloudValues) getApplication()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    //در هنگام اجرای صحیح در حین انتقال داده ها ما بین دو فعالیت رخداد اجرا شود
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //دریافت شناسه کاربری انتخاب شده از لیست کاربران
        switch (requestCode) {
            case 1:
                // Only RESULT_OK for request code 1 is handled; any other result leaves the user
                // id field as it was.
                if (resultCode == RESULT_OK) {
                    String result = data.getStringExtra("result");
                    userIdInput.setText(result);
                    //فعال کردن و تمرکز روی فیلد شناسه کاربری
                    userIdInput.setFocusable(true);
                    userIdInput.setFocusableInTouchMode(true);
                    userIdInput.requestFocus();
                }
                break;
        }
    }

    //در هنگام استفاده از دکمه بازگشت نوار بالای صفحه
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // home is the up arrow enabled in onCreate; returning true stops further handling of
            // the item.
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception ex) {
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //ساخت کلاسی برای تجزیه و تحلیل و نمایش موارد گزارش روزانه به کاربر
    public class DayReportAdapter extends RecyclerView.Adapter<DayReportAdapter.DayReportViewHolder> {
        public List<DayReportItem> items, displayedItems;
        public Context context;

        @Override
        public int getItemCount() {
            // The count comes from displayedItems, which is the same list as items.
            return displayedItems.size();
        }

        @Override
        public DayReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing the parent with false takes layout params from the RecyclerView without
            // attaching; RecyclerView attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.dayreportlayout, viewGroup, false);
            return new DayReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DayReportViewHolder viewHolder, int i) {

            //بدست آوردن شناسه یا لاگ آخرین سطر اطلاعات
            lastRecordId = String.valueOf(items.get(items.size() - 1).getID());
            viewHolder.dateView.setText(displayedItems.get(i).getTDate());
            viewHolder.userIdView.setText(displayedItems.get(i).getUserID());
            // Amounts are doubles passed through String.valueOf, so a whole amount such as 1500 is
            // shown as "1500.0".
            viewHolder.mainOpeningBalanceView.setText(String.valueOf(displayedItems.get(i).getMainOpeningBalance()));
            viewHolder.mainTotalPaymentCreditView.setText(String.valueOf(displayedItems.get(i).getMainTotalPaymentCredit()));
            viewHolder.mainTotalPaymentDebitView.setText(String.valueOf(displayedItems.get(i).getMainTotalPaymentDebit()));
            viewHolder.mainTotalRechargeView.setText(String.valueOf(displayedItems.get(i).getMainTotalRecharge()));
            viewHolder.mainTotalDiscountView.setText(String.valueOf(displayedItems.get(i).getMainTotalDiscount()));
            viewHolder.mainTotalSMSCostView.setText(String.valueOf(displayedItems.get(i).getMainTotalSMSCost()));
            viewHolder.mainClosingBalanceView.setText(String.valueOf(displayedItems.get(i).getMainClosingBalance()));

            viewHolder.dmrOpeningBalanceView.setText(String.valueOf(displayedItems.get(i).getDMROpeningBalance()));
            viewHolder.dmrTotalPaymentCreditView.setText(String.valueOf(displayedItems.get(i).getDMRTotalPaymentCredit()));
            viewHolder.dmrTotalPaymentDebitView.setText(String.valueOf(displayedItems.get(i).getDMRTotalPaymentDebit()));
            viewHolder.dmrTotalRechargeView.setText(String.valueOf(displayedItems.get(i).getDMRTotalRecharge()));
            viewHolder.dmrTotalDiscountView.setText(String.valueOf(displayedItems.get(i).getDMRTotalDiscount()));
            viewHolder.dmrTotalSMSCostView.setText(String.valueOf(displayedItems.get(i).getDMRTotalSMSCost()));
            viewHolder.dmrClosingBalanceView.setText(String.valueOf(displayedItems.get(i).getDMRClosingBalance()));
        }

        public class DayReportViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView dateView, userIdView;
            public MaterialTextView mainOpeningBalanceView, mainTotalPaymentCreditView, mainTotalPaymentDebitView, mainTotalRechargeView, mainTotalDiscountView, mainTotalSMSCostView, mainClosingBalanceView;
            public MaterialTextView dmrOpeningBalanceView, dmrTotalPaymentCreditView, dmrTotalPaymentDebitView, dmrTotalRechargeView, dmrTotalDiscountView, dmrTotalSMSCostView, dmrClosingBalanceView;

            public DayReportViewHolder(View itemView) {
                super(itemView);
                //بدست آوردن نمایشگر های مختلف اطلاعات گزارش روزانه
                MaterialCardView cardView = (MaterialCardView) itemView.findViewById(R.id.cardView_DayReport_ID);
                dateView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DateV);
                userIdView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_UserIDV);

                mainOpeningBalanceView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_MainOpeningBalanceV);
                mainTotalPaymentCreditView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_MainTotalPaymentCreditV);
                mainTotalPaymentDebitView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_MainTotalPaymentDebitV);
                mainTotalRechargeView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_MainTotalRechargeV);
                mainTotalDiscountView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_MainTotalDiscountV);
                mainTotalSMSCostView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_MainTotalSMSCostV);
                mainClosingBalanceView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_MainClosingBalanceV);

                dmrOpeningBalanceView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DMROpeningBalanceV);
                dmrTotalPaymentCreditView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DMRTotalPaymentCreditV);
                dmrTotalPaymentDebitView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DMRTotalPaymentDebitV);
                dmrTotalRechargeView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DMRTotalRechargeV);
                dmrTotalDiscountView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DMRTotalDiscountV);
                dmrTotalSMSCostView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DMRTotalSMSCostV);
                dmrClosingBalanceView = (MaterialTextView) itemView.findViewById(R.id.textView_DayReport_DMRClosingBalanceV);
            }
        }

        public DayReportAdapter(Context context, List<DayReportItem> items) {
            this.context = context;
            this.items = items;
            // Both fields point at the list the activity owns. items.clear() and addAll in the
            // activity change what getItemCount reports, so notifyDataSetChanged has to follow
            // each change.
            this.displayedItems = items;
        }
    }

    //نمایش پیغام های مربوط به پاسخ سرویس دهی به کاربر
    public static void showResponseDialog(DayReportActivity activity, final String title, final String description, boolean hasError) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.context);
        View root = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);

        //بدست آوردن نمایشگرهای پاسخ سرور جهت توضیحات مختلف
        activity.titleLayout = (RelativeLayout) root.findViewById(R.id.titleback);
        activity.titleView = (TextView) root.findViewById(R.id.textView_ResponseTitle);
        activity.messageView = (TextView) root.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = (MaterialButton) root.findViewById(R.id.button_ok);

        if (hasError) {
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        activity.titleView.setText(title);
        AlertDialog dialog = DialogHelper.showMessageDialog(activity.messageView, description, dialogBuilder, root, false);

        // The listener captures this dialog, so OK closes only its own dialog even when several
        // are open.
        activity.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


}
