package com.cloud.lgts;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;

/** The stored payment users (PaymentUserList). */
public class ContactViewModel extends AndroidViewModel {
    public final CloudDao dao;

    public ContactViewModel(Application application) {
        super(application);
        dao = CloudDatabase.getInstance(application).dao();
    }

    public void insert(PaymentUserList item) {
        DbTask.write(() -> dao.insert(item));
    }

    public List<PaymentUserList> getAll() {
        return DbTask.read(dao::getPaymentUsers);
    }

    public void deleteAll() {
        DbTask.write(dao::deletePaymentUsers);
    }
}
