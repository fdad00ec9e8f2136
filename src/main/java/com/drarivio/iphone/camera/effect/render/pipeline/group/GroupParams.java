package com.drarivio.iphone.camera.effect.render.pipeline.group;

import com.drarivio.iphone.camera.effect.render.pipeline.base.BaseFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pack made of other packs (its sub-folders, in the listed order): their filters, already
 * built, drawn one after another.
 */
public final class GroupParams {
    public final List<BaseFilter> filters = new ArrayList<>();
}
