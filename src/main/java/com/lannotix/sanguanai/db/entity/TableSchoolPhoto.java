package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 学校——学校照片本地缓存实体: one downloaded photo of a school kept on the SD card, for offline
 * mode. A school has several rows, so id is an ordinary column and key the generated row key.
 */
@Table(name = "school_photo")
public class TableSchoolPhoto {

    /**
     * Generated by the database, so it is left unset when a row is saved.
     */
    @Column(name = "key",isId = true,autoGen = true)
    private Long key;//auto_increament

    /**
     * Repeats across rows, one row for each photo of the same school.
     */
    @Column(name = "id")
    private Long id;//学校id

    @Column(name = "local_path")
    private String local_path;//本地图片路径

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }
}
