package com.cloud.lgts;

import android.app.Application;
import android.os.AsyncTask;

import java.util.List;

/** The slider pages (GalleryItem) kept from the last login. */
public class GalleryRepository {
    public final CloudDao dao;

    public GalleryRepository(Application application) {
        dao = CloudDatabase.getInstance(application).dao();
    }

    public void insert(GalleryItem item) {
        DbTask.write(() -> dao.insert(item));
    }

    public void deleteAll() {
        DbTask.write(dao::deleteGalleryItems);
    }

    /**
     * Reads all rows. Run with execute(), it waits behind the writes queued before it on the same
     * serial executor; onLoaded, when given, runs on the main thread after the read.
     */
    public class GetAllTask extends AsyncTask<Void, Void, List<GalleryItem>> {
        public final CloudDao dao;
        public final Runnable onLoaded;

        public GetAllTask(CloudDao dao, Runnable onLoaded) {
            this.dao = dao;
            this.onLoaded = onLoaded;
        }

        @Override
        protected List<GalleryItem> doInBackground(Void... voids) {
            return dao.getGalleryItems();
        }

        @Override
        protected void onPostExecute(List<GalleryItem> items) {
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
    }
}
