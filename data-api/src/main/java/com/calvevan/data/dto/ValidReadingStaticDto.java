/*
 * Carries one flat record of user, role, class, school and region ids, a book id and a word count,
 * plus batch and audit fields, as a mutable JavaBean whose getters and setters store and return
 * values unchanged. equals, canEqual and hashCode cover every field in the same order, so any
 * setter call changes equality and the hash. An instance must therefore not be mutated while it is
 * a key in a hash-based collection. toString prints every field by name. The class is Serializable
 * with no declared serialVersionUID, so the JVM derives one from the class shape.
 */
package com.calvevan.data.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: 有效阅读统计数据表
 */
public class ValidReadingStaticDto implements Serializable {

    /**
     * 主键id
     */
    private long id;

    /**
     * 用户id
     */
    private long userId;

    /**
     * 角色id
     */
    private long roleId;

    /**
     * 班级id
     */
    private long classId;

    /**
     * 学校id
     */
    private long schoolId;

    /**
     * 省份编码
     */
    private String provinceCode;

    /**
     * 城市编码
     */
    private String cityCode;

    /**
     * 地区编码
     */
    private String districtCode;

    /**
     * 年级id
     */
    private long grades;

    /**
     * 图书id
     */
    private long bookId;

    /**
     * 有效阅读字数
     */
    private long wordNum;

    /**
     * 统计方式
     */
    private int statistics;

    /**
     * 批次时间
     */
    private String batchDate;

    /**
     * 创建用户id
     */
    private long createrId;

    /**
     * 应用id
     */
    private long appId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 逻辑删除标记
     */
    private boolean deleteMark;


    public long getId() {
        return this.id;
    }

    public long getUserId() {
        return this.userId;
    }

    public long getRoleId() {
        return this.roleId;
    }

    public long getClassId() {
        return this.classId;
    }

    public long getSchoolId() {
        return this.schoolId;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getDistrictCode() {
        return this.districtCode;
    }

    /**
     * grades is a long here, unlike the int field of the same name in SactiveDataDto, so copying
     * from this class to that one needs a narrowing cast.
     */
    public long getGrades() {
        return this.grades;
    }

    public long getBookId() {
        return this.bookId;
    }

    /**
     * A primitive long, so a count that was never set reads as 0 and cannot be told apart from a
     * real count of zero.
     */
    public long getWordNum() {
        return this.wordNum;
    }

    public int getStatistics() {
        return this.statistics;
    }

    public String getBatchDate() {
        return this.batchDate;
    }

    public long getCreaterId() {
        return this.createrId;
    }

    public long getAppId() {
        return this.appId;
    }

    /**
     * Here createTime is a Date, so equals compares it to the millisecond. Both Date getters
     * return the stored reference, and mutating it changes this object's hash code.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public boolean isDeleteMark() {
        return this.deleteMark;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setGrades(long grades) {
        this.grades = grades;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setWordNum(long wordNum) {
        this.wordNum = wordNum;
    }

    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    public void setCreaterId(long createrId) {
        this.createrId = createrId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    /**
     * Stores the caller's Date reference without copying it; setUpdateTime does the same.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeleteMark(boolean deleteMark) {
        this.deleteMark = deleteMark;
    }

    /**
     * Follows the same scheme as in SactiveDataDto: identity, then type, then the other object's
     * canEqual, then each field in declaration order with an early return. Every numeric field is
     * an integral primitive, so != is enough and no Double.compare is needed.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ValidReadingStaticDto)) return false;
        final ValidReadingStaticDto other = (ValidReadingStaticDto) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual to its own type.
        if (!other.canEqual(this)) return false;
        if (this.getId() != other.getId()) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getRoleId() != other.getRoleId()) return false;
        if (this.getClassId() != other.getClassId()) return false;
        if (this.getSchoolId() != other.getSchoolId()) return false;
        final Object this$provinceCode = this.getProvinceCode();
        final Object other$provinceCode = other.getProvinceCode();
        if (this$provinceCode == null ? other$provinceCode != null : !this$provinceCode.equals(other$provinceCode))
            return false;
        final Object this$cityCode = this.getCityCode();
        final Object other$cityCode = other.getCityCode();
        if (this$cityCode == null ? other$cityCode != null : !this$cityCode.equals(other$cityCode)) return false;
        final Object this$districtCode = this.getDistrictCode();
        final Object other$districtCode = other.getDistrictCode();
        if (this$districtCode == null ? other$districtCode != null : !this$districtCode.equals(other$districtCode))
            return false;
        if (this.getGrades() != other.getGrades()) return false;
        if (this.getBookId() != other.getBookId()) return false;
        if (this.getWordNum() != other.getWordNum()) return false;
        if (this.getStatistics() != other.getStatistics()) return false;
        final Object this$batchDate = this.getBatchDate();
        final Object other$batchDate = other.getBatchDate();
        if (this$batchDate == null ? other$batchDate != null : !this$batchDate.equals(other$batchDate)) return false;
        if (this.getCreaterId() != other.getCreaterId()) return false;
        if (this.getAppId() != other.getAppId()) return false;
        // Date.equals compares getTime values, so two distinct Date instances for the same
        // millisecond are equal.
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        if (this.isDeleteMark() != other.isDeleteMark()) return false;
        return true;
    }

    /**
     * Accepts this class and any subclass. A subclass that adds fields should override it to
     * accept only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ValidReadingStaticDto;
    }

    /**
     * Multiplies by 59 and adds each field's hash, over all fields in equals order. Long fields,
     * including grades and wordNum, are folded as (v >>> 32) ^ v. For example, wordNum = 3000 fits
     * in 32 bits, so its high half is 0 and it contributes 3000.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $id = this.getId();
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final long $userId = this.getUserId();
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        final long $roleId = this.getRoleId();
        result = result * PRIME + (int) ($roleId >>> 32 ^ $roleId);
        final long $classId = this.getClassId();
        result = result * PRIME + (int) ($classId >>> 32 ^ $classId);
        final long $schoolId = this.getSchoolId();
        result = result * PRIME + (int) ($schoolId >>> 32 ^ $schoolId);
        final Object $provinceCode = this.getProvinceCode();
        result = result * PRIME + ($provinceCode == null ? 0 : $provinceCode.hashCode());
        final Object $cityCode = this.getCityCode();
        result = result * PRIME + ($cityCode == null ? 0 : $cityCode.hashCode());
        final Object $districtCode = this.getDistrictCode();
        result = result * PRIME + ($districtCode == null ? 0 : $districtCode.hashCode());
        final long $grades = this.getGrades();
        result = result * PRIME + (int) ($grades >>> 32 ^ $grades);
        final long $bookId = this.getBookId();
        result = result * PRIME + (int) ($bookId >>> 32 ^ $bookId);
        final long $wordNum = this.getWordNum();
        result = result * PRIME + (int) ($wordNum >>> 32 ^ $wordNum);
        result = result * PRIME + this.getStatistics();
        final Object $batchDate = this.getBatchDate();
        result = result * PRIME + ($batchDate == null ? 0 : $batchDate.hashCode());
        final long $createrId = this.getCreaterId();
        result = result * PRIME + (int) ($createrId >>> 32 ^ $createrId);
        final long $appId = this.getAppId();
        result = result * PRIME + (int) ($appId >>> 32 ^ $appId);
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 0 : $createTime.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 0 : $updateTime.hashCode());
        // A boolean adds 79 when true and 97 when false, so both states change the hash.
        result = result * PRIME + (this.isDeleteMark() ? 79 : 97);
        return result;
    }

    /**
     * Prints every field as name=value in declaration order. Null strings print as "null", and the
     * Date fields use Date.toString, which depends on the JVM's default time zone.
     */
    public String toString() {
        return "ValidReadingStaticDto(id=" + this.getId() + ", userId=" + this.getUserId() + ", roleId=" + this.getRoleId() + ", classId=" + this.getClassId() + ", schoolId=" + this.getSchoolId() + ", provinceCode=" + this.getProvinceCode() + ", cityCode=" + this.getCityCode() + ", districtCode=" + this.getDistrictCode() + ", grades=" + this.getGrades() + ", bookId=" + this.getBookId() + ", wordNum=" + this.getWordNum() + ", statistics=" + this.getStatistics() + ", batchDate=" + this.getBatchDate() + ", createrId=" + this.getCreaterId() + ", appId=" + this.getAppId() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", deleteMark=" + this.isDeleteMark() + ")";
    }
}
