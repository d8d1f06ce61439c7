package com.briterio.base.model.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;

import static com.briterio.core.date.DateUtilsKt.isoStringToCalendar;

import co.novemberfive.android.orm.type.ISO8601Date;
import co.novemberfive.android.serviceprovider.core.ServiceProvider;
import co.novemberfive.android.serviceprovider.core.logging.LoggingService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Runs a paged list call page by page, newest change first, until the list ends or
 * onReceivedObject returns false. The newest change date announced in a completed run is kept
 * under the run's key, so the next run can stop at what is already stored.
 */
public abstract class PagedCall<T> {

    private Calendar newestModificationDate;

    public PagedCall(Context context) {
    }

    protected abstract Call<ApiResult<T>> getFirstPageCall();

    /**
     * @param latestLocalChangeDate the newest change date of the previous run, or the epoch
     * @return false to stop paging
     */
    protected abstract boolean onReceivedObject(T object, Calendar latestLocalChangeDate);

    protected void onCompleted() {
    }

    protected void onFailure(int page, Exception error) {
        ServiceProvider.INSTANCE.get(LoggingService.class).log(this, error);
    }

    protected void announceModificationDate(String date) {
        Calendar calendar = isoStringToCalendar(date);
        if (calendar != null && (newestModificationDate == null || calendar.after(newestModificationDate))) {
            newestModificationDate = calendar;
        }
    }

    /**
     * True when the given date is after the latest local change date, or is unknown.
     */
    protected boolean isDateBeforeModifiedDate(String date, Calendar latestLocalChangeDate) {
        Calendar calendar = isoStringToCalendar(date);
        return calendar == null || latestLocalChangeDate == null || latestLocalChangeDate.before(calendar);
    }

    public void start(Context context, Class<T> type, String key) {
        SharedPreferences preferences = context.getSharedPreferences("PagedCall", Context.MODE_PRIVATE);
        Calendar latestLocalChangeDate = isoStringToCalendar(preferences.getString(key, null));
        if (latestLocalChangeDate == null) {
            latestLocalChangeDate = Calendar.getInstance();
            latestLocalChangeDate.setTimeInMillis(0);
        }

        Type pageType = TypeToken.getParameterized(ApiResult.class, type).getType();
        PageService pageService = Api.get(context).create(PageService.class);
        int page = 1;
        try {
            ApiResult<T> result = body(getFirstPageCall().execute());
            while (result != null) {
                if (result.getData() != null) {
                    for (T object : result.getData()) {
                        if (!onReceivedObject(object, latestLocalChangeDate)) {
                            result.setNext(null);
                            break;
                        }
                    }
                }
                if (result.getNext() == null) break;
                page++;
                ResponseBody next = body(pageService.getPage(result.getNext()).execute());
                result = Api.getGson().fromJson(next.charStream(), pageType);
            }
        } catch (Exception e) {
            onFailure(page, e);
            return;
        }

        if (newestModificationDate != null && newestModificationDate.after(latestLocalChangeDate)) {
            preferences.edit().putString(key, ISO8601Date.ISO8601.INSTANCE.fromCalendar(newestModificationDate)).apply();
        }
        onCompleted();
    }

    private static <B> B body(Response<B> response) throws IOException {
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + response.raw().request().url());
        return response.body();
    }

    private interface PageService {
        @GET
        Call<ResponseBody> getPage(@Url String url);
    }
}
