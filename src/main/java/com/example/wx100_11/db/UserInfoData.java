package com.example.wx100_11.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

// User account registered in the app.
@Entity
public class UserInfoData {
    @Id(autoincrement = true)
    private Long id;
    private String phone;
    private String password;
    private String name;
    private String age;
    private int sex;
    private String city;
    private String bq;
    private String head_photo;

    @Generated(hash = 1795241338)
    public UserInfoData(Long id, String phone, String password, String name, String age, int sex, String city, String bq, String head_photo) {
        this.id = id;
        this.phone = phone;
        this.password = password;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.city = city;
        this.bq = bq;
        this.head_photo = head_photo;
    }

    @Generated(hash = 2040040024)
    public UserInfoData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBq() {
        return this.bq;
    }

    public void setBq(String bq) {
        this.bq = bq;
    }

    public String getHead_photo() {
        return this.head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }
}
