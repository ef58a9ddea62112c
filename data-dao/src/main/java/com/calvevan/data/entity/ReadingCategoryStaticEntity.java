/*
 * Holds one row of the rs_reading_category_static table: a single statistics count for a user
 * within one category. The row is tagged with role, class, school, three region codes, grade and
 * batch date. JPA maps each annotated field to a column, and the accessors read and write the
 * fields with no checks. equals and hashCode cover the inherited BaseEntity state plus every field
 * in the same order, and toString prints every field for logs.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Unset long ids and the int count read as 0 on a new instance, while the String codes and
 * batchDate start as null.
 */
@Entity
@Table(name = "rs_reading_category_static")
public class ReadingCategoryStaticEntity extends BaseEntity{

    /**
     * 用户Id
     */
    @Column
    private long userId;

    /**
     * 角色Id
     */
    @Column
    private long roleId;

    /**
     * 班级Id
     */
    @Column
    private long classId;

    /**
     * 学校Id
     */
    @Column
    private long schoolId;

    /**
     * 省
     */
    @Column
    private String provinceCode;

    /**
     * 市
     */
    @Column
    private String cityCode;

    /**
     * 区
     */
    @Column
    private String districtCode;

    /**
     * 年级Id
     */
    @Column
    private long grades;

    /**
     * 分类Id
     */
    @Column
    private long categoryId;

    /**
     * 总量
     */
    @Column
    private int statistics;

    /**
     * 批次日期
     */
    @Column
    private String batchDate;

    public long getUserId() {
        return userId;
    }

    public long getRoleId() {
        return roleId;
    }

    public long getClassId() {
        return classId;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public long getGrades() {
        return grades;
    }

    /**
     * categoryId sits between grades and statistics in equals, hashCode and toString. A new field
     * must be added to all three of them to keep them in step.
     */
    public long getCategoryId() {
        return categoryId;
    }

    public int getStatistics() {
        return statistics;
    }

    public String getBatchDate() {
        return batchDate;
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

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Any int is stored, including negative values. The count is replaced rather than added to, so
     * any accumulation has to happen before this is called.
     */
    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    @Override
    public String toString() {
        // Reads the fields through the getters, so null codes print as "null". It omits the
        // inherited BaseEntity state.
        return "ReadingCategoryStaticEntity(userId=" + this.getUserId() + ", roleId=" + this.getRoleId() + ", classId=" + this.getClassId() + ", schoolId=" + this.getSchoolId() + ", provinceCode=" + this.getProvinceCode() + ", cityCode=" + this.getCityCode() + ", districtCode=" + this.getDistrictCode() + ", grades=" + this.getGrades() + ", categoryId=" + this.getCategoryId() + ", statistics=" + this.getStatistics() + ", batchDate=" + this.getBatchDate() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReadingCategoryStaticEntity)) return false;
        ReadingCategoryStaticEntity other = (ReadingCategoryStaticEntity) o;
        // The canEqual call on the other object keeps equality symmetric when a subclass narrows
        // canEqual to its own type.
        if (!other.canEqual(this)) return false;
        // Rows with matching fields here are still unequal if the inherited state that BaseEntity
        // compares differs.
        if (!super.equals(o)) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getRoleId() != other.getRoleId()) return false;
        if (this.getClassId() != other.getClassId()) return false;
        if (this.getSchoolId() != other.getSchoolId()) return false;
        Object this$provinceCode = this.getProvinceCode();
        Object other$provinceCode = other.getProvinceCode();
        // Two null province codes are equal, while null against a value is not. The other codes
        // and the batch date follow the same rule.
        if (this$provinceCode == null ? other$provinceCode != null : !this$provinceCode.equals(other$provinceCode))
            return false;
        Object this$cityCode = this.getCityCode();
        Object other$cityCode = other.getCityCode();
        if (this$cityCode == null ? other$cityCode != null : !this$cityCode.equals(other$cityCode)) return false;
        Object this$districtCode = this.getDistrictCode();
        Object other$districtCode = other.getDistrictCode();
        if (this$districtCode == null ? other$districtCode != null : !this$districtCode.equals(other$districtCode))
            return false;
        if (this.getGrades() != other.getGrades()) return false;
        if (this.getCategoryId() != other.getCategoryId()) return false;
        if (this.getStatistics() != other.getStatistics()) return false;
        Object this$batchDate = this.getBatchDate();
        Object other$batchDate = other.getBatchDate();
        if (this$batchDate == null ? other$batchDate != null : !this$batchDate.equals(other$batchDate)) return false;
        return true;
    }

    /**
     * Protected so a subclass can narrow it. equals calls it on the other object with this object
     * as the argument.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ReadingCategoryStaticEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // BaseEntity's hash is mixed in first, matching equals, which also checks the inherited
        // state.
        result = result * PRIME + super.hashCode();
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
        final long $categoryId = this.getCategoryId();
        // The long is folded by XOR-ing its high 32 bits into its low bits before the cast.
        // categoryId 12 gives 12, while -1 gives 0xFFFFFFFF00000000, which casts to 0, the same as
        // categoryId 0.
        result = result * PRIME + (int) ($categoryId >>> 32 ^ $categoryId);
        result = result * PRIME + this.getStatistics();
        final Object $batchDate = this.getBatchDate();
        // A null batch date adds 0, in line with equals treating two nulls as equal.
        result = result * PRIME + ($batchDate == null ? 0 : $batchDate.hashCode());
        return result;
    }
}
