/*
 * Loads the image collection for the home discovery page and publishes it through three LiveData
 * fields: the collection, a loading flag and an error text. loadDouyinCollection first publishes
 * any cached detail, then runs a background task. The task fetches the collection list and picks
 * the first entry whose name matches the constant and whose id is non-empty. It then fetches that
 * entry's detail, caches it and publishes it with its images sorted. A silent flag, set when
 * cached data was already shown, suppresses loading and error updates, so a failed refresh leaves
 * the cached view in place.
 */
package com.eldarix.ai.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.net.AesReq;
import com.eldarix.ai.net.HttpApiService;
import com.eldarix.ai.net.HttpUtils;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.req.CollectionDetailReq;
import com.eldarix.ai.net.req.CollectionListReq;
import com.eldarix.ai.net.res.ImageCollectionRes;
import com.eldarix.ai.utils.CollectionCacheUtils;
import com.eldarix.ai.utils.LogUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首页发现页 ViewModel：获取合集列表后按「抖音流行」择取 collectionId；
 * 再拉合集详情，处理缓存、轮播图排序。
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * Compared by exact string equality with each listed collection's name.
     */
    public static final String DOUYIN_COLLECTION_NAME = "抖音流行";

    public final MutableLiveData<ImageCollectionRes> collectionLiveData = new MutableLiveData<>();
    /**
     * Every non-silent exit path posts false here, including the exception path.
     */
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * An empty string is posted when a visible load starts, which clears any earlier message.
     */
    public final MutableLiveData<String> errMsgLiveData = new MutableLiveData<>();

    public HomeViewModel(Application application) {
        super(application);
    }

    /** 加载「抖音流行」合集详情；若命中缓存则先回调缓存，再静默拉取最新数据 */
    public void loadDouyinCollection() {
        // 优先返回缓存
        ImageCollectionRes cached = CollectionCacheUtils.getCachedDetail();
        // A cache hit never shows the loading state; the refresh below runs silently.
        if (cached != null) {
            applyCollection(cached);
            // 缓存直出后仍请求新数据，写入缓存供下次使用
            fetchCollectionFromNetwork(true);
        } else {
            // The background task posts these same values again before its first request, because
            // it is not silent.
            loadingLiveData.postValue(true);
            errMsgLiveData.postValue("");
            fetchCollectionFromNetwork(false);
        }
    }

    /** 排序轮播图并发布到 {@link #collectionLiveData} */
    private void applyCollection(ImageCollectionRes bean) {
        // A null or empty image list skips sorting, but the collection is still published.
        if (bean.getImages() != null && !bean.getImages().isEmpty()) {
            // Sorts the list in place, so the cached or response object itself is reordered,
            // ascending by sort order; for example 3, 1, 2 becomes 1, 2, 3.
            Collections.sort(bean.getImages(), new Comparator<ImageCollectionRes.CollectionImage>() {
                @Override
                public int compare(ImageCollectionRes.CollectionImage o1, ImageCollectionRes.CollectionImage o2) {
                    return Integer.compare(o1.getSortOrder(), o2.getSortOrder());
                }
            });
        }
        // postValue is used because this also runs on the network thread.
        collectionLiveData.postValue(bean);
        loadingLiveData.postValue(false);
    }

    /**
     * @param isSilent true=静默模式，不通知 UI loading 状态与错误文案（缓存直出后的后台刷新）
     */
    private void fetchCollectionFromNetwork(boolean isSilent) {
        // Both requests below are blocking calls, so they run on the network executor rather than
        // the caller's thread.
        AppExecutors.runNetworkIO(() -> {
            if (!isSilent) {
                loadingLiveData.postValue(true);
                errMsgLiveData.postValue("");
            }
            try {
                AesReq req = new AesReq(new CollectionListReq());
                DataResponse<List<ImageCollectionRes>> response =
                        HttpUtils.getService(HttpApiService.class).getCollectionList(req);
                // A response counts as failed when its data flag is false or its data is null; the
                // server message is shown when present.
                if (!response.isDataSuccess() || response.getData() == null) {
                    if (!isSilent) {
                        loadingLiveData.postValue(false);
                        errMsgLiveData.postValue(!TextUtils.isEmpty(response.getMessage())
                                ? response.getMessage() : "加载合集失败");
                    }
                    // Logged even in silent mode, unlike the UI error.
                    LogUtils.e("HomeViewModel", "getCollectionList failed: " + response.getMessage());
                    return;
                }
                List<ImageCollectionRes> list = response.getData();
                ImageCollectionRes target = null;
                // Null entries and matches with an empty id are skipped; the first valid match
                // wins.
                for (ImageCollectionRes item : list) {
                    if (item != null && DOUYIN_COLLECTION_NAME.equals(item.getName())
                            && !TextUtils.isEmpty(item.getCollectionId())) {
                        target = item;
                        break;
                    }
                }
                if (target == null) {
                    if (!isSilent) {
                        loadingLiveData.postValue(false);
                        errMsgLiveData.postValue("暂无发现内容");
                    }
                    return;
                }

                // The detail request is keyed by the id taken from the matched list entry.
                AesReq detailReq = new AesReq(new CollectionDetailReq(target.getCollectionId()));
                DataResponse<ImageCollectionRes> detailResponse =
                        HttpUtils.getService(HttpApiService.class).getCollectionDetail(detailReq);
                if (!detailResponse.isDataSuccess() || detailResponse.getData() == null) {
                    if (!isSilent) {
                        loadingLiveData.postValue(false);
                        errMsgLiveData.postValue(!TextUtils.isEmpty(detailResponse.getMessage())
                                ? detailResponse.getMessage() : "加载合集详情失败");
                    }
                    return;
                }
                // 缓存并更新
                CollectionCacheUtils.saveDetail(detailResponse.getData());
                applyCollection(detailResponse.getData());
            } catch (Exception e) {
                LogUtils.e("HomeViewModel", "fetchCollection error: " + e.getMessage());
                if (!isSilent) {
                    loadingLiveData.postValue(false);
                    errMsgLiveData.postValue("加载失败，请重试");
                }
            }
        });
    }
}
