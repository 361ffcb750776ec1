package com.example.wx100_11.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

// Activity; time in seconds since the epoch, sex 0 any, 1 male, 2 female.
@Entity
public class HuoDongBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String location;
    private int num;
    private long time;
    private int sex;

    @Generated(hash = 1580986026)
    public HuoDongBean(Long id, String name, String location, int num, long time, int sex) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.num = num;
        this.time = time;
        this.sex = sex;
    }

    @Generated(hash = 1247413581)
    public HuoDongBean() {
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

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
