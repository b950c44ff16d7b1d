package com.cloud.lgts;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** Reads and writes the tables that keep what the login answer sent. */
@Dao
public interface CloudDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(KeyValue keyValue);

    @Query("DELETE FROM KeyValue")
    void deleteKeyValues();

    @Query("SELECT * FROM KeyValue LIMIT 1")
    KeyValue getKeyValue();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserCredentials userCredentials);

    @Query("DELETE FROM UserCredentials")
    void deleteUserCredentials();

    @Query("SELECT * FROM UserCredentials LIMIT 1")
    UserCredentials getUserCredentials();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OperatorItem item);

    @Query("DELETE FROM OperatorItem")
    void deleteOperators();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CircleItem item);

    @Query("DELETE FROM CircleItem")
    void deleteCircles();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PaymentUserList item);

    @Query("DELETE FROM PaymentUserList")
    void deletePaymentUsers();

    @Query("SELECT * FROM PaymentUserList ORDER BY id")
    List<PaymentUserList> getPaymentUsers();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PaymentRequestUser item);

    @Query("DELETE FROM PaymentRequestUser")
    void deletePaymentRequestUsers();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GalleryItem item);

    @Query("DELETE FROM GalleryItem")
    void deleteGalleryItems();

    @Query("SELECT * FROM GalleryItem ORDER BY id")
    List<GalleryItem> getGalleryItems();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DashboardMenuItem item);

    @Query("DELETE FROM DashboardMenuItem")
    void deleteMenuItems();

    @Query("SELECT * FROM DashboardMenuItem ORDER BY id")
    List<DashboardMenuItem> getMenuItems();
}
