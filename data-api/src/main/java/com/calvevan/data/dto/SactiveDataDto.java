/*
 * Carries one flat record of ids, region codes, names, counts and a ranking value as a mutable
 * JavaBean: each field has a plain getter and setter, with no validation and no derived values.
 * equals, canEqual and hashCode walk every field in the same order, so any setter call changes
 * both equality and the hash. For that reason an instance must not be mutated while it is a key in
 * a hash-based collection. toString prints every field by name. The class is Serializable and
 * declares no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
package com.calvevan.data.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: 阅读活动教师参与度统计情况表
 */
public class SactiveDataDto implements Serializable {

    /**
    * 主键id
    */
    private long id;

    /**
    * 老师id
    */
    private long userId;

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
    * 学期id
    */
    private long termId;

    /**
    * 年级名称
    */
    private String gradeName;

    /**
    * 年级id
    */
    private int grades;

    /**
    * 阅读活动id
    */
    private long activityId;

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
    private String createTime;

    /**
    * 更新时间
    */
    private Date updateTime;

    /**
    * 逻辑删除标记
    */
    private boolean deleteMark;

    /**
    * 学校名称
    */
    private String schoolName;

    /**
    * 班级名称
    */
    private String className;

    /**
    * 活动名称
    */
    private String activityName;

    /**
    * 班级总人数
    */
    private int classNumber;

    /**
    * 已报名人数
    */
    private int signNumber;

    /**
    * 应提交测试人数
    */
    private int testNumber;

    /**
    * 测试通过人数
    */
    private int passTestNumber;

    /**
    * 测试通过率
    */
    private String passTestPercent;

    /**
    * 作品总数
    */
    private int opusNumber;

    /**
    * 活动参与度排名
    */
    private double participationSort;

    /**
    * 参与情况
    */
    private String participation;


    /**
     * Returns the primitive long, so an id that was never set reads as 0 rather than null; callers
     * cannot tell an unloaded value from a real 0, and the same holds for every long, int and
     * double field here.
     */
    public long getId() {
        return this.id;
    }

    public long getUserId() {
        return this.userId;
    }

    public long getClassId() {
        return this.classId;
    }

    public long getSchoolId() {
        return this.schoolId;
    }

    /**
     * Region codes are strings and may be null; equals treats two nulls as equal, and hashCode
     * counts a null as 0.
     */
    public String getProvinceCode() {
        return this.provinceCode;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getDistrictCode() {
        return this.districtCode;
    }

    public long getTermId() {
        return this.termId;
    }

    public String getGradeName() {
        return this.gradeName;
    }

    /**
     * A numeric grade id kept separately from gradeName; nothing in this class ties the two
     * together, so whoever fills the record sets both.
     */
    public int getGrades() {
        return this.grades;
    }

    public long getActivityId() {
        return this.activityId;
    }

    /**
     * A plain int with no range check; the meaning of each value is decided by whoever fills the
     * record.
     */
    public int getStatistics() {
        return this.statistics;
    }

    /**
     * The batch date is stored as a String, so equals compares it as text: two strings naming the
     * same day in different formats are unequal.
     */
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
     * createTime is text while updateTime is a java.util.Date, so equals compares them
     * differently: createTime by String.equals, updateTime by Date.equals on the millisecond
     * value.
     */
    public String getCreateTime() {
        return this.createTime;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this object's
     * equality and hash code.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Uses the is- prefix that JavaBeans expects for a primitive boolean getter; the value is
     * false until it is set.
     */
    public boolean isDeleteMark() {
        return this.deleteMark;
    }

    public String getSchoolName() {
        return this.schoolName;
    }

    public String getClassName() {
        return this.className;
    }

    public String getActivityName() {
        return this.activityName;
    }

    public int getClassNumber() {
        return this.classNumber;
    }

    public int getSignNumber() {
        return this.signNumber;
    }

    public int getTestNumber() {
        return this.testNumber;
    }

    public int getPassTestNumber() {
        return this.passTestNumber;
    }

    /**
     * Kept as preformatted text; nothing in this class computes it from passTestNumber and
     * testNumber, so whoever fills the record must set them together.
     */
    public String getPassTestPercent() {
        return this.passTestPercent;
    }

    public int getOpusNumber() {
        return this.opusNumber;
    }

    /**
     * Stored as a double; equals and hashCode both treat 0.0 and -0.0 as different values and NaN
     * as equal to itself.
     */
    public double getParticipationSort() {
        return this.participationSort;
    }

    public String getParticipation() {
        return this.participation;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGrades(int grades) {
        this.grades = grades;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's Date show
     * through here.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setDeleteMark(boolean deleteMark) {
        this.deleteMark = deleteMark;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public void setTestNumber(int testNumber) {
        this.testNumber = testNumber;
    }

    public void setPassTestNumber(int passTestNumber) {
        this.passTestNumber = passTestNumber;
    }

    public void setPassTestPercent(String passTestPercent) {
        this.passTestPercent = passTestPercent;
    }

    public void setOpusNumber(int opusNumber) {
        this.opusNumber = opusNumber;
    }

    public void setParticipationSort(double participationSort) {
        this.participationSort = participationSort;
    }

    public void setParticipation(String participation) {
        this.participation = participation;
    }

    /**
     * Checks identity first, then type, then asks the other object's canEqual. It then compares
     * fields in declaration order and returns false at the first mismatch. Primitives are compared
     * with !=, object fields null-safely with equals, and participationSort with Double.compare.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SactiveDataDto)) return false;
        final SactiveDataDto other = (SactiveDataDto) o;
        // Calling canEqual on other rather than on this keeps equals symmetric: if a subclass
        // overrides canEqual to accept only its own type, both a.equals(b) and b.equals(a) return
        // false.
        if (!other.canEqual(this)) return false;
        if (this.getId() != other.getId()) return false;
        if (this.getUserId() != other.getUserId()) return false;
        if (this.getClassId() != other.getClassId()) return false;
        if (this.getSchoolId() != other.getSchoolId()) return false;
        final Object this$provinceCode = this.getProvinceCode();
        final Object other$provinceCode = other.getProvinceCode();
        // The null-safe pattern used for every object field: two nulls count as equal, a null and
        // a non-null never do, and otherwise String.equals decides.
        if (this$provinceCode == null ? other$provinceCode != null : !this$provinceCode.equals(other$provinceCode))
            return false;
        final Object this$cityCode = this.getCityCode();
        final Object other$cityCode = other.getCityCode();
        if (this$cityCode == null ? other$cityCode != null : !this$cityCode.equals(other$cityCode)) return false;
        final Object this$districtCode = this.getDistrictCode();
        final Object other$districtCode = other.getDistrictCode();
        if (this$districtCode == null ? other$districtCode != null : !this$districtCode.equals(other$districtCode))
            return false;
        if (this.getTermId() != other.getTermId()) return false;
        final Object this$gradeName = this.getGradeName();
        final Object other$gradeName = other.getGradeName();
        if (this$gradeName == null ? other$gradeName != null : !this$gradeName.equals(other$gradeName)) return false;
        if (this.getGrades() != other.getGrades()) return false;
        if (this.getActivityId() != other.getActivityId()) return false;
        if (this.getStatistics() != other.getStatistics()) return false;
        final Object this$batchDate = this.getBatchDate();
        final Object other$batchDate = other.getBatchDate();
        if (this$batchDate == null ? other$batchDate != null : !this$batchDate.equals(other$batchDate)) return false;
        if (this.getCreaterId() != other.getCreaterId()) return false;
        if (this.getAppId() != other.getAppId()) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        if (this.isDeleteMark() != other.isDeleteMark()) return false;
        final Object this$schoolName = this.getSchoolName();
        final Object other$schoolName = other.getSchoolName();
        if (this$schoolName == null ? other$schoolName != null : !this$schoolName.equals(other$schoolName))
            return false;
        final Object this$className = this.getClassName();
        final Object other$className = other.getClassName();
        if (this$className == null ? other$className != null : !this$className.equals(other$className)) return false;
        final Object this$activityName = this.getActivityName();
        final Object other$activityName = other.getActivityName();
        if (this$activityName == null ? other$activityName != null : !this$activityName.equals(other$activityName))
            return false;
        if (this.getClassNumber() != other.getClassNumber()) return false;
        if (this.getSignNumber() != other.getSignNumber()) return false;
        if (this.getTestNumber() != other.getTestNumber()) return false;
        if (this.getPassTestNumber() != other.getPassTestNumber()) return false;
        final Object this$passTestPercent = this.getPassTestPercent();
        final Object other$passTestPercent = other.getPassTestPercent();
        if (this$passTestPercent == null ? other$passTestPercent != null : !this$passTestPercent.equals(other$passTestPercent))
            return false;
        if (this.getOpusNumber() != other.getOpusNumber()) return false;
        // Double.compare is used instead of != so that NaN equals NaN and 0.0 differs from -0.0,
        // matching how hashCode hashes this field through doubleToLongBits.
        if (Double.compare(this.getParticipationSort(), other.getParticipationSort()) != 0) return false;
        final Object this$participation = this.getParticipation();
        final Object other$participation = other.getParticipation();
        if (this$participation == null ? other$participation != null : !this$participation.equals(other$participation))
            return false;
        return true;
    }

    /**
     * Accepts any instance of this class or a subclass. A subclass that adds fields should
     * override it to accept only its own type, so mixed comparisons stay symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SactiveDataDto;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds that
     * field's hash, so equal objects always hash alike. int overflow wraps silently, which only
     * mixes the bits further.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $id = this.getId();
        // A long is folded to an int by XOR-ing its high half into its low half. For example, id =
        // 0x100000005 gives 1 ^ 0x100000005 = 0x100000004, and the cast keeps 4. For an object
        // with all default values, this first step yields 1*59 + 0 = 59.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final long $userId = this.getUserId();
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        final long $classId = this.getClassId();
        result = result * PRIME + (int) ($classId >>> 32 ^ $classId);
        final long $schoolId = this.getSchoolId();
        result = result * PRIME + (int) ($schoolId >>> 32 ^ $schoolId);
        final Object $provinceCode = this.getProvinceCode();
        // A null object field contributes 0, consistent with equals treating two nulls as equal.
        result = result * PRIME + ($provinceCode == null ? 0 : $provinceCode.hashCode());
        final Object $cityCode = this.getCityCode();
        result = result * PRIME + ($cityCode == null ? 0 : $cityCode.hashCode());
        final Object $districtCode = this.getDistrictCode();
        result = result * PRIME + ($districtCode == null ? 0 : $districtCode.hashCode());
        final long $termId = this.getTermId();
        result = result * PRIME + (int) ($termId >>> 32 ^ $termId);
        final Object $gradeName = this.getGradeName();
        result = result * PRIME + ($gradeName == null ? 0 : $gradeName.hashCode());
        result = result * PRIME + this.getGrades();
        final long $activityId = this.getActivityId();
        result = result * PRIME + (int) ($activityId >>> 32 ^ $activityId);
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
        // A boolean adds 79 when true and 97 when false, so the flag shifts the hash either way
        // rather than adding 0 for false.
        result = result * PRIME + (this.isDeleteMark() ? 79 : 97);
        final Object $schoolName = this.getSchoolName();
        result = result * PRIME + ($schoolName == null ? 0 : $schoolName.hashCode());
        final Object $className = this.getClassName();
        result = result * PRIME + ($className == null ? 0 : $className.hashCode());
        final Object $activityName = this.getActivityName();
        result = result * PRIME + ($activityName == null ? 0 : $activityName.hashCode());
        result = result * PRIME + this.getClassNumber();
        result = result * PRIME + this.getSignNumber();
        result = result * PRIME + this.getTestNumber();
        result = result * PRIME + this.getPassTestNumber();
        final Object $passTestPercent = this.getPassTestPercent();
        result = result * PRIME + ($passTestPercent == null ? 0 : $passTestPercent.hashCode());
        result = result * PRIME + this.getOpusNumber();
        // doubleToLongBits maps every NaN to one bit pattern and keeps 0.0 and -0.0 distinct, the
        // same cases Double.compare separates in equals; the bits are then folded like any long.
        final long $participationSort = Double.doubleToLongBits(this.getParticipationSort());
        result = result * PRIME + (int) ($participationSort >>> 32 ^ $participationSort);
        final Object $participation = this.getParticipation();
        result = result * PRIME + ($participation == null ? 0 : $participation.hashCode());
        return result;
    }

    /**
     * Concatenates every field as name=value in declaration order. Null fields print as "null",
     * and updateTime uses Date's own toString, so its text depends on the JVM's default time zone.
     */
    public String toString() {
        return "SactiveDataDto(id=" + this.getId() + ", userId=" + this.getUserId() + ", classId=" + this.getClassId() + ", schoolId=" + this.getSchoolId() + ", provinceCode=" + this.getProvinceCode() + ", cityCode=" + this.getCityCode() + ", districtCode=" + this.getDistrictCode() + ", termId=" + this.getTermId() + ", gradeName=" + this.getGradeName() + ", grades=" + this.getGrades() + ", activityId=" + this.getActivityId() + ", statistics=" + this.getStatistics() + ", batchDate=" + this.getBatchDate() + ", createrId=" + this.getCreaterId() + ", appId=" + this.getAppId() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", deleteMark=" + this.isDeleteMark() + ", schoolName=" + this.getSchoolName() + ", className=" + this.getClassName() + ", activityName=" + this.getActivityName() + ", classNumber=" + this.getClassNumber() + ", signNumber=" + this.getSignNumber() + ", testNumber=" + this.getTestNumber() + ", passTestNumber=" + this.getPassTestNumber() + ", passTestPercent=" + this.getPassTestPercent() + ", opusNumber=" + this.getOpusNumber() + ", participationSort=" + this.getParticipationSort() + ", participation=" + this.getParticipation() + ")";
    }
}
