package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 老人台账——老人照片本地缓存实体: where the downloaded photo of one elderly person is kept on the SD
 * card, for offline mode.
 */
@Table(name = "older_photo")
public class TableOlderPhoto {

    /**
     * autoGen is false: the person's id must be set before saving, and each person has at most one
     * row.
     */
    @Column(name = "id",isId = true,autoGen = false)
    private Long id;//老人id

    @Column(name = "local_path")
    private String local_path;//本地图片路径

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }
}
