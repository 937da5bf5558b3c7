/*
 * Recommendation reply: the fields from BaseResp plus a list of Recommend entries held in data.
 */
package com.quarero.healthclass.api.resp.recommend;

import com.quarero.healthclass.api.resp.BaseResp;

import java.util.List;

public class GetRecommendResp extends BaseResp {
    private List<Recommend> data;

    public List<Recommend> getData() {
        return data;
    }

    public void setData(List<Recommend> data) {
        this.data = data;
    }
}
