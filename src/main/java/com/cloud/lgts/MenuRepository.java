package com.cloud.lgts;

import android.app.Application;
import android.os.AsyncTask;

import java.util.List;

/** The dashboard's menu tiles (DashboardMenuItem) kept from the last login. */
public class MenuRepository {
    public final CloudDao dao;

    public MenuRepository(Application application) {
        dao = CloudDatabase.getInstance(application).dao();
    }

    public void insert(DashboardMenuItem item) {
        DbTask.write(() -> dao.insert(item));
    }

    public void deleteAll() {
        DbTask.write(dao::deleteMenuItems);
    }

    /**
     * Reads all rows. Run with execute(), it waits behind the writes queued before it on the same
     * serial executor; onLoaded, when given, runs on the main thread after the read.
     */
    public class GetAllTask extends AsyncTask<Void, Void, List<DashboardMenuItem>> {
        public final CloudDao dao;
        public final Runnable onLoaded;

        public GetAllTask(CloudDao dao, Runnable onLoaded) {
            this.dao = dao;
            this.onLoaded = onLoaded;
        }

        @Override
        protected List<DashboardMenuItem> doInBackground(Void... voids) {
            return dao.getMenuItems();
        }

        @Override
        protected void onPostExecute(List<DashboardMenuItem> items) {
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
    }
}
