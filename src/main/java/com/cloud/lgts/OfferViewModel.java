package com.cloud.lgts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The stored payment request users (PaymentRequestUser). */
public class OfferViewModel extends AndroidViewModel {
    public final CloudDao dao;

    public OfferViewModel(Application application) {
        super(application);
        dao = CloudDatabase.getInstance(application).dao();
    }

    public void insert(PaymentRequestUser item) {
        DbTask.write(() -> dao.insert(item));
    }

    public void deleteAll() {
        DbTask.write(dao::deletePaymentRequestUsers);
    }
}
