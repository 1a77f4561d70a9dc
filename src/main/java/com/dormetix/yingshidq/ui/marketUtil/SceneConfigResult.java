package com.dormetix.yingshidq.ui.marketUtil;

import java.util.List;

/**
 * scene/info reply: the package's scene configs.
 */
public class SceneConfigResult extends BaseResult {
    private List<SceneConfig> data;

    public List<SceneConfig> getData() {
        return data;
    }
}
