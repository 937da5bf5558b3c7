/*
 * Lets the user pick downloaded programs of one album and delete them, on top of the selection
 * screen from BaseDeleteActivity. The album comes from the "albumId" intent extra. onResume and
 * each delete reload that album's downloaded list from DownloadHelper and pass it to refresh.
 * While boxes are checked, onCheckedChanged builds the summary line from the count and the summed
 * file sizes.
 */
package com.quarero.healthclass.ui.mine.download;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.quarero.healthclass.R;
import com.quarero.healthclass.base.BaseDeleteActivity;
import com.quarero.healthclass.base.download.DownloadHelper;
import com.quarero.healthclass.base.download.DownloadInfo;
import com.quarero.healthclass.base.utils.Utils;

import java.util.List;

public class DelDownLoadActivity extends BaseDeleteActivity<DownloadInfo> {

    @Override
    protected String getTitleText() {
        return "删除下载节目";
    }

    @Override
    protected int getRecyclerLayoutId() {
        return R.layout.item_delete_downloaded_program;
    }

    @Override
    protected int getRecyclerVariableId() {
        return 9;
    }

    @Override
    protected void onClickDeleteBtn(List<DownloadInfo> datas) {
        // Each checked program is deleted by its ID before the list is reloaded, so the refresh
        // shows only what is left in the album.
        for(DownloadInfo info : datas) {
            DownloadHelper.getInstance().deleteProgram(info.getProgramID());
        }
        List<DownloadInfo> infos = DownloadHelper.getInstance().getDownloadedProgramListByAlbum(getAlbumID());
        refresh(infos);
        // A null or empty list means the album has nothing left, so the screen closes instead of
        // showing an empty list.
        if(infos == null || infos.size() == 0) {
            finish();
        }
    }

    @Override
    protected CharSequence onCheckedChanged(List<DownloadInfo> checkedList) {
        if (checkedList != null) {
            // Sizes are summed as a float and formatted by Utils.fractionDigits, and "M" is
            // appended.
            float size = 0;
            for ( DownloadInfo info : checkedList) {
                size += info.getFileSize();
            }
            String sizeTxt = Utils.fractionDigits(size);
            String text = "已选择"+checkedList.size()+"个  "+sizeTxt+"M";
            SpannableString spannableString =  new SpannableString(text);
            // Counting back from the end past the "M", the size text and "个  ", the span covers
            // the one character just before "个". For example, 3 items of 1.5 give "已选择3个  1.5M"
            // (length 11), so the span is 11-3-5=3 to 4, the "3".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)), text.length()-sizeTxt.length()-5, text.length()-sizeTxt.length()-4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            String text = "已选择0个  0.0M";
            SpannableString spannableString =  new SpannableString(text);
            // With no selection the text has a fixed length of 11, so 11-8=3 to 4 colours the "0".
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_download_num)), text.length()-8, text.length()-7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }


    private String getAlbumID() {
        return getIntent().getStringExtra("albumId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<DownloadInfo> infos = DownloadHelper.getInstance().getDownloadedProgramListByAlbum(getAlbumID());
        refresh(infos);
    }
}
