package com.cloud.lgts;

import android.app.Application;

/** The dashboard's menu tiles (DashboardMenuItem) kept from the last login. */
public class MenuRepository extends TableRepository<DashboardMenuItem> {
    public MenuRepository(Application application) {
        super(application, CloudDao::insert, CloudDao::deleteMenuItems, CloudDao::getMenuItems);
    }
}
