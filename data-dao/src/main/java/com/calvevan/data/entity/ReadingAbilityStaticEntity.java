/*
 * Holds one row of the rs_reading_ability_static table. Each row is tagged with user, role, class,
 * school, three region codes, grade and batch date, and counts total and correctly answered
 * questions overall and for each of five abilities. JPA maps each annotated field to a column of
 * that table, and the accessors read and write the fields with no checks. equals and hashCode both
 * take in the inherited BaseEntity state and then every field here in the same order, so changes
 * to the field list must be made in both. toString prints every field for logging.
 */
package com.calvevan.data.entity;

import com.we.core.db.entity.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The primitive long and int fields start at 0 on a new instance, so an id or count that was never
 * set reads as 0 rather than null. The String region codes and batchDate start as null.
 */
@Entity
@Table(name = "rs_reading_ability_static")
public class ReadingAbilityStaticEntity extends BaseEntity
{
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
     * 总题数
     */
    @Column
    private int allNumber;

    /**
     * 答对题数
     */
    @Column
    private int rightNumber;

    /**
     * 提取能力总题数
     */
    @Column
    private int extractionAllNumber;

    /**
     * 提取能力答对题数
     */
    @Column
    private int extractionRightNumber;

    /**
     * 概括能力总题数
     */
    @Column
    private int inductiveAllNumber;

    /**
     * 概括能力答对题数
     */
    @Column
    private int inductiveRightNumber;

    /**
     * 分析能力总题数
     */
    @Column
    private int anslysisAllNumber;

    /**
     * 分析能力答对题数
     */
    @Column
    private int anslysisRightNumber;

    /**
     * 阐释能力总题数
     */
    @Column
    private int explainAllNumber;

    /**
     * 阐释能力答对题数
     */
    @Column
    private int explainRightNumber;

    /**
     * 创新应用能力总题数
     */
    @Column
    private int innovationAllNumber;

    /**
     * 创新应用能力答对题数
     */
    @Column
    private int innovationRightNumber;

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
     * The overall total is kept apart from the five per-ability totals. Nothing here derives it
     * from their sum or checks that they agree.
     */
    public int getAllNumber() {
        return allNumber;
    }

    public int getRightNumber() {
        return rightNumber;
    }

    public int getExtractionAllNumber() {
        return extractionAllNumber;
    }

    public int getExtractionRightNumber() {
        return extractionRightNumber;
    }

    public int getInductiveAllNumber() {
        return inductiveAllNumber;
    }

    public int getInductiveRightNumber() {
        return inductiveRightNumber;
    }

    public int getAnslysisAllNumber() {
        return anslysisAllNumber;
    }

    public int getAnslysisRightNumber() {
        return anslysisRightNumber;
    }

    public int getExplainAllNumber() {
        return explainAllNumber;
    }

    public int getExplainRightNumber() {
        return explainRightNumber;
    }

    public int getInnovationAllNumber() {
        return innovationAllNumber;
    }

    public int getInnovationRightNumber() {
        return innovationRightNumber;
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

    /**
     * No setter checks a count against zero or against its matching total, so a right count larger
     * than its total is stored as given.
     */
    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public void setRightNumber(int rightNumber) {
        this.rightNumber = rightNumber;
    }

    public void setExtractionAllNumber(int extractionAllNumber) {
        this.extractionAllNumber = extractionAllNumber;
    }

    public void setExtractionRightNumber(int extractionRightNumber) {
        this.extractionRightNumber = extractionRightNumber;
    }

    public void setInductiveAllNumber(int inductiveAllNumber) {
        this.inductiveAllNumber = inductiveAllNumber;
    }

    public void setInductiveRightNumber(int inductiveRightNumber) {
        this.inductiveRightNumber = inductiveRightNumber;
    }

    public void setAnslysisAllNumber(int anslysisAllNumber) {
        this.anslysisAllNumber = anslysisAllNumber;
    }

    public void setAnslysisRightNumber(int anslysisRightNumber) {
        this.anslysisRightNumber = anslysisRightNumber;
    }

    public void setExplainAllNumber(int explainAllNumber) {
        this.explainAllNumber = explainAllNumber;
    }

    public void setExplainRightNumber(int explainRightNumber) {
        this.explainRightNumber = explainRightNumber;
    }

    public void setInnovationAllNumber(int innovationAllNumber) {
        this.innovationAllNumber = innovationAllNumber;
    }

    public void setInnovationRightNumber(int innovationRightNumber) {
        this.innovationRightNumber = innovationRightNumber;
    }

    /**
     * The batch date is stored as the given string with no format check. Null is accepted, and
     * equals treats two null batch dates as equal.
     */
    public void setBatchDate(String batchDate) {
        this.batchDate = batchDate;
    }

    /**
     * Builds the text through the getters, so a null code or batch date prints as "null". It does
     * not include the inherited BaseEntity state.
     */
    @Override
    public String toString() {
        return "ReadingAbilityStaticEntity(userId=" + this.getUserId() + ", roleId=" + this.getRoleId() + ", classId=" + this.getClassId() + ", schoolId=" + this.getSchoolId() + ", provinceCode=" + this.getProvinceCode() + ", cityCode=" + this.getCityCode() + ", districtCode=" + this.getDistrictCode() + ", grades=" + this.getGrades() + ", allNumber=" + this.getAllNumber() + ", rightNumber=" + this.getRightNumber() + ", extractionAllNumber=" + this.getExtractionAllNumber() + ", extractionRightNumber=" + this.getExtractionRightNumber() + ", inductiveAllNumber=" + this.getInductiveAllNumber() + ", inductiveRightNumber=" + this.getInductiveRightNumber() + ", anslysisAllNumber=" + this.getAnslysisAllNumber() + ", anslysisRightNumber=" + this.getAnslysisRightNumber() + ", explainAllNumber=" + this.getExplainAllNumber() + ", explainRightNumber=" + this.getExplainRightNumber() + ", innovationAllNumber=" + this.getInnovationAllNumber() + ", innovationRightNumber=" + this.getInnovationRightNumber() + ", batchDate=" + this.getBatchDate() + ")";
    }

    /**
     * Returns false at the first mismatch. The checks run as identity, then type, then the two-way
     * canEqual test, then BaseEntity's own equals, then each field in declaration order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReadingAbilityStaticEntity)) return false;
        ReadingAbilityStaticEntity other = (ReadingAbilityStaticEntity) o;
        // Asking the other object whether it accepts this one keeps equality symmetric. If a
        // subclass overrides canEqual to accept only its own type, a.equals(b) and b.equals(a)
        // both become false, instead of only one of them.
        if (!other.canEqual(this)) return false;
        // Two rows with identical statistics are still unequal when the inherited state compared
        // by BaseEntity differs.
        if (!super.equals(o)) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getRoleId() != other.getRoleId()) return false;
        if (this.getClassId() != other.getClassId()) return false;
        if (this.getSchoolId() != other.getSchoolId()) return false;
        Object this$provinceCode = this.getProvinceCode();
        Object other$provinceCode = other.getProvinceCode();
        // Null-safe comparison: two null province codes count as equal, while null against a value
        // is unequal. The city code, district code and batch date use the same pattern.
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
        if (this.getAllNumber() != other.getAllNumber()) return false;
        if (this.getRightNumber() != other.getRightNumber()) return false;
        if (this.getExtractionAllNumber() != other.getExtractionAllNumber()) return false;
        if (this.getExtractionRightNumber() != other.getExtractionRightNumber()) return false;
        if (this.getInductiveAllNumber() != other.getInductiveAllNumber()) return false;
        if (this.getInductiveRightNumber() != other.getInductiveRightNumber()) return false;
        if (this.getAnslysisAllNumber() != other.getAnslysisAllNumber()) return false;
        if (this.getAnslysisRightNumber() != other.getAnslysisRightNumber()) return false;
        if (this.getExplainAllNumber() != other.getExplainAllNumber()) return false;
        if (this.getExplainRightNumber() != other.getExplainRightNumber()) return false;
        if (this.getInnovationAllNumber() != other.getInnovationAllNumber()) return false;
        if (this.getInnovationRightNumber() != other.getInnovationRightNumber()) return false;
        Object this$batchDate = this.getBatchDate();
        Object other$batchDate = other.getBatchDate();
        if (this$batchDate == null ? other$batchDate != null : !this$batchDate.equals(other$batchDate)) return false;
        return true;
    }

    /**
     * Protected so a subclass can narrow it. equals calls it on the other object, passing this
     * object as the argument.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ReadingAbilityStaticEntity;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1 and is multiplied by 59 before each part is added. The same values
        // in a different field order therefore give a different hash.
        final int PRIME = 59;
        int result = 1;
        // Mixing in BaseEntity's hash keeps hashCode consistent with equals, which also compares
        // the inherited state.
        result = result * PRIME + super.hashCode();
        final long $userId = this.getUserId();
        // A long is folded into an int by XOR-ing its high 32 bits into its low bits. For example,
        // userId 5 gives 5, while 4294967297 (2^32 + 1) gives 1 ^ 4294967297 = 4294967296, which
        // casts to 0.
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        final long $roleId = this.getRoleId();
        result = result * PRIME + (int) ($roleId >>> 32 ^ $roleId);
        final long $classId = this.getClassId();
        result = result * PRIME + (int) ($classId >>> 32 ^ $classId);
        final long $schoolId = this.getSchoolId();
        result = result * PRIME + (int) ($schoolId >>> 32 ^ $schoolId);
        final Object $provinceCode = this.getProvinceCode();
        // A null string adds 0, which matches equals treating two null codes as equal.
        result = result * PRIME + ($provinceCode == null ? 0 : $provinceCode.hashCode());
        final Object $cityCode = this.getCityCode();
        result = result * PRIME + ($cityCode == null ? 0 : $cityCode.hashCode());
        final Object $districtCode = this.getDistrictCode();
        result = result * PRIME + ($districtCode == null ? 0 : $districtCode.hashCode());
        final long $grades = this.getGrades();
        result = result * PRIME + (int) ($grades >>> 32 ^ $grades);
        // The int counts are added directly. The running product can overflow, and Java int
        // arithmetic wraps silently, which only changes the hash value.
        result = result * PRIME + this.getAllNumber();
        result = result * PRIME + this.getRightNumber();
        result = result * PRIME + this.getExtractionAllNumber();
        result = result * PRIME + this.getExtractionRightNumber();
        result = result * PRIME + this.getInductiveAllNumber();
        result = result * PRIME + this.getInductiveRightNumber();
        result = result * PRIME + this.getAnslysisAllNumber();
        result = result * PRIME + this.getAnslysisRightNumber();
        result = result * PRIME + this.getExplainAllNumber();
        result = result * PRIME + this.getExplainRightNumber();
        result = result * PRIME + this.getInnovationAllNumber();
        result = result * PRIME + this.getInnovationRightNumber();
        final Object $batchDate = this.getBatchDate();
        result = result * PRIME + ($batchDate == null ? 0 : $batchDate.hashCode());
        return result;
    }
}
