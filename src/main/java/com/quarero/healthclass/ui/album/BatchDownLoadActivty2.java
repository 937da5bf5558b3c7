/*
 * Shows the programs of one album, passed in as a serialized TopAodCategory under the "topAod"
 * extra, in a list for batch download. initData reads the album, requests page 1 of its program
 * list on an IO thread and creates a BatchAdapter over the shared data list. Each successful
 * response is appended to that list, the adapter is told to redraw, and every program in it is
 * handed to ProgramCacheHelper to be stored.
 */
package com.quarero.healthclass.ui.album;

import android.util.Log;

import com.quarero.healthclass.R;
import com.quarero.healthclass.api.rep.CachedApiClient;
import com.quarero.healthclass.api.resp.program.OverProgram;
import com.quarero.healthclass.api.resp.program.Programdata;
import com.quarero.healthclass.api.resp.program.TopAodCategory;
import com.quarero.healthclass.base.BaseDataBindingActivity;
import com.quarero.healthclass.base.download.ProgramCacheHelper;
import com.quarero.healthclass.databinding.ActivityBatchDownLoadActivty2Binding;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BatchDownLoadActivty2 extends BaseDataBindingActivity<ActivityBatchDownLoadActivty2Binding> {

    /**
     * Album whose programs are listed; it must be set before getOverProgram runs, since the
     * request reads its type and id.
     */
    TopAodCategory aod;
    private BatchAdapter adapter;

    /**
     * Backing list shared with the adapter; responses only ever append to it.
     */
    List<OverProgram> data = new ArrayList<>();
    /**
     * Page number sent with the request; only assigned here, so it stays 1 in this class.
     */
    int pages = 1;

    /**
     * Fetches one page off the main thread and delivers the result on it; bindToLifecycle ties the
     * subscription to the activity's lifecycle.
     */
    private void getOverProgram(int index) {
        CachedApiClient.getApiService()
                .getProgramList(aod.getAlbum_type(), aod.getAlbum_id(), index)
                .compose(BatchDownLoadActivty2.this.<Programdata>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Programdata>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Programdata programdata) {
                        // Only a return code of 1 adds rows; any other code leaves the list as it
                        // is.
                        if (programdata.getReturnCD() == 1) {
                            data.addAll(programdata.getData().getProgram());
                            adapter.notifyDataSetChanged();
                            Log.d("data", "========" + data.size() + "");
                            Log.d("data", "========" + data.toString() + "");
                            for (OverProgram program : programdata.getData().getProgram()) {
                                // If saving reports failure it is tried exactly once more, and the
                                // second result is not checked.
                                if (!ProgramCacheHelper.getInstance().saveProgramInfo(program)) {
                                    ProgramCacheHelper.getInstance().saveProgramInfo(program);
                                }
                            }
                        } else if (programdata.getReturnCD() == -1) {
                        }
                    }
                });
    }


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_batch_down_load_activty2;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        aod = (TopAodCategory) getIntent().getSerializableExtra("topAod");
        super.initData();

        // The adapter is built after the request starts over the same data list; rows added later
        // reach it through that shared list.
        getOverProgram(pages);
        // onNext is delivered through the main-thread scheduler, so it runs after initData has
        // returned and adapter has been assigned.
        adapter = new BatchAdapter(BatchDownLoadActivty2.this, data, R.layout.item_over_program, 21);
        mDataBinding.batchListviewView.setAdapter(adapter);
    }
}
