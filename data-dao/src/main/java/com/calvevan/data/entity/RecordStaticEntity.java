/*
 * Holds one row of the rs_study_record_static table: a single statistics count for a user in one
 * term and grade. The row is tagged with role, class, school, three region codes and batch date.
 * JPA maps each annotated field to a column, and the accessors read and write the fields without
 * checks. equals and hashCode both cover the inherited BaseEntity state and every field in
 * declaration order, and toString prints every field.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * On a new instance the long ids, termId and the int count read as 0, while the region codes and
 * batchDate are null until set.
 */
@Entity
@Table(name = "rs_study_record_static")
public class RecordStaticEntity extends BaseEntity{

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
     * 学期Id
     */
    @Column
    private long termId;

    /**
     * 年级Id
     */
    @Column
    private long grades;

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

    /**
     * termId comes before grades in equals, hashCode and toString. Rows that differ only by term
     * are therefore unequal, and a field added later must go into all three.
     */
    public long getTermId() {
        return termId;
    }

    public long getGrades() {
        return grades;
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

    public void setTermId(long termId) {
        this.termId = termId;
    }

    public void setGrades(long grades) {
        this.grades = grades;
    }

    /**
     * The count is overwritten with any int value, including zero or a negative number. Nothing
     * here adds to the previous value.
     */
    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    @Override
    public String toString() {
        // Built from the getters, so null codes or a null batch date print as "null". The
        // inherited BaseEntity state is left out.
        return "RecordStaticEntity(userId=" + this.getUserId() + ", roleId=" + this.getRoleId() + ", classId=" + this.getClassId() + ", schoolId=" + this.getSchoolId() + ", provinceCode=" + this.getProvinceCode() + ", cityCode=" + this.getCityCode() + ", districtCode=" + this.getDistrictCode() + ", termId=" + this.getTermId() + ", grades=" + this.getGrades() + ", statistics=" + this.getStatistics() + ", batchDate=" + this.getBatchDate() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecordStaticEntity)) return false;
        RecordStaticEntity other = (RecordStaticEntity) o;
        // Asking the other object's canEqual about this one keeps equality symmetric if a subclass
        // narrows canEqual to its own type.
        if (!other.canEqual(this)) return false;
        // Matching fields here are not enough on their own: BaseEntity's equals must also hold.
        if (!super.equals(o)) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getRoleId() != other.getRoleId()) return false;
        if (this.getClassId() != other.getClassId()) return false;
        if (this.getSchoolId() != other.getSchoolId()) return false;
        Object this$provinceCode = this.getProvinceCode();
        Object other$provinceCode = other.getProvinceCode();
        // Null-safe check: two null province codes are equal, while null against a value is
        // unequal. The city code, district code and batch date use the same rule.
        if (this$provinceCode == null ? other$provinceCode != null : !this$provinceCode.equals(other$provinceCode))
            return false;
        Object this$cityCode = this.getCityCode();
        Object other$cityCode = other.getCityCode();
        if (this$cityCode == null ? other$cityCode != null : !this$cityCode.equals(other$cityCode)) return false;
        Object this$districtCode = this.getDistrictCode();
        Object other$districtCode = other.getDistrictCode();
        if (this$districtCode == null ? other$districtCode != null : !this$districtCode.equals(other$districtCode))
            return false;
        if (this.getTermId() != other.getTermId()) return false;
        if (this.getGrades() != other.getGrades()) return false;
        if (this.getStatistics() != other.getStatistics()) return false;
        Object this$batchDate = this.getBatchDate();
        Object other$batchDate = other.getBatchDate();
        if (this$batchDate == null ? other$batchDate != null : !this$batchDate.equals(other$batchDate)) return false;
        return true;
    }

    /**
     * Protected so a subclass can narrow it. equals calls it on the other object, passing this
     * object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RecordStaticEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // After this step the result is 59 + super.hashCode(), since it starts at 1. Each later
        // field multiplies the running value by 59 before being added.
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
        final long $termId = this.getTermId();
        // termId is folded by XOR-ing its high 32 bits into its low bits. A term id of 3
        // contributes 3, and the cast keeps only the low 32 bits of the mix.
        result = result * PRIME + (int) ($termId >>> 32 ^ $termId);
        final long $grades = this.getGrades();
        result = result * PRIME + (int) ($grades >>> 32 ^ $grades);
        result = result * PRIME + this.getStatistics();
        final Object $batchDate = this.getBatchDate();
        // A null batch date adds 0, consistent with equals treating two nulls as equal.
        result = result * PRIME + ($batchDate == null ? 0 : $batchDate.hashCode());
        return result;
    }
}
