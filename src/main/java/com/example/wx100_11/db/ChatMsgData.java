package com.example.wx100_11.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

// Chat message sent to the named person.
@Entity
public class ChatMsgData {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String msg;
    private int photo;

    @Generated(hash = 702104921)
    public ChatMsgData(Long id, String name, String msg, int photo) {
        this.id = id;
        this.name = name;
        this.msg = msg;
        this.photo = photo;
    }

    @Generated(hash = 1213906386)
    public ChatMsgData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPhoto() {
        return this.photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }
}
