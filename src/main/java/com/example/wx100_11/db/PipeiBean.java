package com.example.wx100_11.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

// Profile shown in the matching deck.
@Entity
public class PipeiBean {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private Integer age;
    private int sex;
    private int headPhoto;
    private int bgPhoto;
    private String city;
    private String constellation;
    private String profile;

    @Generated(hash = 1468312553)
    public PipeiBean(Long id, String name, Integer age, int sex, int headPhoto, int bgPhoto, String city, String constellation, String profile) {
        this.id = id;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.headPhoto = headPhoto;
        this.bgPhoto = bgPhoto;
        this.city = city;
        this.constellation = constellation;
        this.profile = profile;
    }

    @Generated(hash = 1029618384)
    public PipeiBean() {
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

    public Integer getAge() {
        return this.age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getHeadPhoto() {
        return this.headPhoto;
    }

    public void setHeadPhoto(int headPhoto) {
        this.headPhoto = headPhoto;
    }

    public int getBgPhoto() {
        return this.bgPhoto;
    }

    public void setBgPhoto(int bgPhoto) {
        this.bgPhoto = bgPhoto;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return this.constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getProfile() {
        return this.profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
