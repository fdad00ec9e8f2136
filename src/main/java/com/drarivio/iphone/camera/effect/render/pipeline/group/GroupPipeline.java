package com.drarivio.iphone.camera.effect.render.pipeline.group;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;
import com.drarivio.iphone.camera.player.EffectPipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * The pipeline of a group pack: the filters added to it (the leading BaseFilter) come first,
 * then the group's own filters in their listed order.
 */
public class GroupPipeline extends EffectPipeline {

    private final GroupParams params;

    /** dir is the group pack's folder, from which ParamsParser.parseGroupParams built params. */
    public GroupPipeline(String dir, GroupParams params) {
        this.params = params;
    }

    @Override
    protected List<BaseFilter> chain() {
        List<BaseFilter> chain = new ArrayList<>(filters);
        chain.addAll(params.filters);
        return chain;
    }
}
