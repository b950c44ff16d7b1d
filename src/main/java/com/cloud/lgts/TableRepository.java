package com.cloud.lgts;

import android.app.Application;
import android.os.AsyncTask;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/** One table kept from the last login, written and read through the same serial queue. */
public class TableRepository<T> {
    public final CloudDao dao;
    public final BiConsumer<CloudDao, T> insertRow;
    public final Consumer<CloudDao> deleteRows;
    public final Function<CloudDao, List<T>> readRows;

    public TableRepository(Application application, BiConsumer<CloudDao, T> insertRow, Consumer<CloudDao> deleteRows,
                           Function<CloudDao, List<T>> readRows) {
        dao = CloudDatabase.getInstance(application).dao();
        this.insertRow = insertRow;
        this.deleteRows = deleteRows;
        this.readRows = readRows;
    }

    public void insert(T item) {
        DbTask.write(() -> insertRow.accept(dao, item));
    }

    public void deleteAll() {
        DbTask.write(() -> deleteRows.accept(dao));
    }

    /**
     * Reads all rows. Run with execute(), it waits behind the writes queued before it on the same
     * serial executor; onLoaded, when given, runs on the main thread after the read.
     */
    public class GetAllTask extends AsyncTask<Void, Void, List<T>> {
        public final CloudDao dao;
        public final Runnable onLoaded;

        public GetAllTask(CloudDao dao, Runnable onLoaded) {
            this.dao = dao;
            this.onLoaded = onLoaded;
        }

        @Override
        protected List<T> doInBackground(Void... voids) {
            return readRows.apply(dao);
        }

        @Override
        protected void onPostExecute(List<T> items) {
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
    }
}
