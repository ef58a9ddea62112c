/*
 * Computes teacher activity statistics and student test counts and stores them as day, week, month
 * and cumulative rows at person, school, district, class and grade level. The day job folds one
 * date's teacher operation records into per-teacher rows. It groups those by school and the school
 * rows by district, then writes each list and adds it onto cumulative rows. Week and month jobs
 * read back stored day rows for a date range and repeat the same grouping. Each step is guarded by
 * a marker row in the static record service, added with status 0 before writing and set to 2
 * afterwards. Because later steps read rows written by earlier ones, the day jobs must run before
 * the week and month jobs for the same dates.
 */
package com.calvevan.data.service;

import com.calvevan.data.dto.OperRecordDto;
import com.calvevan.data.param.OperRecordSearchParam;
import com.calvevan.reading.dto.BookCategoryRelateDto;
import com.calvevan.reading.dto.BookDto;
import com.calvevan.reading.dto.ReleaseDto;
import com.calvevan.reading.dto.StaticRecordDto;
import com.calvevan.reading.dto.TeacherRecordStaticDto;
import com.calvevan.reading.dto.TestRecordDto;
import com.calvevan.reading.dto.TestRecordStaticDto;
import com.calvevan.reading.enums.StaticTypeEnum;
import com.calvevan.reading.param.ReleaseSearchParam;
import com.calvevan.reading.param.StaticRecordAddParam;
import com.calvevan.reading.param.StaticRecordUpdateParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticAddParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticUpdateParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticAddParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticUpdateParam;
import com.calvevan.reading.service.IBookBaseService;
import com.calvevan.reading.service.IBookCategoryRelateBaseService;
import com.calvevan.reading.service.IReleaseBaseService;
import com.calvevan.reading.service.IStaticRecordBaseService;
import com.calvevan.reading.service.ITeacherRecordStaticBaseService;
import com.calvevan.reading.service.ITestRecordBaseService;
import com.calvevan.reading.service.ITestRecordStaticBaseService;
import com.we.base.classes.dto.ClassDto;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.common.enums.record.OperTypeEnum;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.idgen.IIdGen;
import com.we.service.ClassCacheUtilService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TeacherRecordStaticBizService {

	/**
	 * Gives the operation records: countByUserDate supplies the rows with a num counter for the
	 * day job, and listByParams supplies individual records.
	 */
	@Autowired
	private IOperRecordBaseService operRecordBaseService;
	@Autowired
	private ITeacherRecordStaticBaseService teacherRecordStaticBaseService;
	@Autowired
	private IBookBaseService bookBaseService;
	@Autowired
	private ITestRecordBaseService testRecordBaseService;
	@Autowired
	private IBookCategoryRelateBaseService bookCategoryRelateBaseService;
	@Autowired
	private ITestRecordStaticBaseService testRecordStaticBaseService;
	@Autowired
	private IReleaseBaseService releaseBaseService;
	@Autowired
	private ClassCacheUtilService classCacheUtilService;
	/**
	 * Holds the marker rows, keyed by strings such as role key, "-", statistic type key; finding a
	 * row for a key makes the job skip that step.
	 */
	@Autowired
	private IStaticRecordBaseService staticRecordBaseService;
	/**
	 * Supplies the ids put on rows built in memory before batch inserts; single add calls
	 * elsewhere set the id to 0 instead.
	 */
	@Autowired
	private IIdGen idGen;

	/**
	 * Runs each daily teacher statistic at most once per marker key, built as the role key, "-",
	 * then the statistic type key. Each step adds a marker row with status 0 before writing and
	 * sets it to 2 afterwards. Once a finished marker exists, that step is skipped on later runs.
	 */
	public void taskTeacherDayStatic(Date date) {
		//1、查询老师操作记录
		OperRecordSearchParam param = new OperRecordSearchParam();
		param.setRoleId(RoleTypeEnum.TEACHER.intKey());
		param.setDate(date);
		List<OperRecordDto> operRecordDtos = operRecordBaseService.countByUserDate(param);
		// With no teacher records for the date the job ends here, so no markers at all are written
		// for that day.
		if (Util.isEmpty(operRecordDtos)) return;

		//2、统计老师日数据，插入老师统计表
		//单日老师统计
		List<TeacherRecordStaticAddParam> listTeacher = CollectionUtil.list();
		List<TeacherRecordStaticAddParam> listSchool = CollectionUtil.list();
		List<TeacherRecordStaticAddParam> listDistrict = CollectionUtil.list();

		// The per-teacher list is built even when its step is skipped, since the school, district
		// and cumulative steps are built from it.
		String personType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.PERSON_DAY.intKey();
		listTeacher = teacherDayStatic(operRecordDtos);
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(personType))) {
			// The marker is written before the data, so a run that stops between these calls
			// leaves a status-0 marker for this key.
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), personType, 0));
			teacherRecordStaticBaseService.addBatch(listTeacher, StaticTypeEnum.PERSON_DAY.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//单日学校统计
		String schoolType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.SCHOOL_DAY.intKey();
		// School rows are built from the in-memory teacher list, not re-read from storage.
		listSchool = schoolDayStatic(listTeacher);
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolType, 0));
			teacherRecordStaticBaseService.addBatch(listSchool, StaticTypeEnum.SCHOOL_DAY.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//单日区县统计
		String districtType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.DISTRICT_DAY.intKey();
		// District rows come from the in-memory school list, so they exist even when the school
		// step is skipped.
		listDistrict = districtDayStatic(listSchool);
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtType, 0));
			teacherRecordStaticBaseService.addBatch(listDistrict, StaticTypeEnum.DISTRICT_DAY.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//单日班级统计
		String classType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.CLASS_DAY;
		// The class step writes straight to storage through classDayStatic instead of building a
		// list, reading each release record's receivers.
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(classType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), classType, 0));
			classDayStatic(operRecordDtos, StaticTypeEnum.CLASS_DAY.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//单日年级统计
		String gradesType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.GRADES_DAY.intKey();
		// gradesDayStatic reads the CLASS_DAY rows stored for this date, so this step depends on
		// the class step having already written them.
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(gradesType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), gradesType, 0));
			gradesDayStatic(date, StaticTypeEnum.GRADES_DAY.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//总个人统计
		String type = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.PERSON_ALL.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(type))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), type, 0));
			// Cumulative person rows carry batch date "0" and are found by user id, so each
			// teacher keeps one row that grows every day.
			saveAllStatic(listTeacher, StaticTypeEnum.PERSON_ALL.intKey(), operRecordDtos, date);
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//总班级统计
		String classAllType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.CLASS_ALL.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(classAllType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), classAllType, 0));
			// For CLASS_ALL the passed list is ignored; saveAllStatic reruns classDayStatic with
			// the cumulative type, which looks rows up without a date.
			saveAllStatic(listTeacher, StaticTypeEnum.CLASS_ALL.intKey(), operRecordDtos, date);
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//总年级统计
		String gradesAllType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.GRADES_ALL.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(gradesAllType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), gradesAllType, 0));
			saveAllStatic(listTeacher, StaticTypeEnum.GRADES_ALL.intKey(), operRecordDtos, date);
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//总学校统计
		String schoolAllType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.SCHOOL_ALL.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolAllType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolAllType, 0));
			// School cumulative rows are fed from the school list and found by school id.
			saveAllStatic(listSchool, StaticTypeEnum.SCHOOL_ALL.intKey(), operRecordDtos, date);
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//总区县统计
		String districtAllType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.DISTRICT_ALL.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtAllType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtAllType, 0));
			// District cumulative rows are fed from the district list and found by district code.
			saveAllStatic(listDistrict, StaticTypeEnum.DISTRICT_ALL.intKey(), operRecordDtos, date);
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
	}

	/**
	 * Rolls stored CLASS_DAY rows for the date up into grade rows of the given type, either
	 * GRADES_DAY or GRADES_ALL. Each class row's createrId is resolved to a class, whose grades
	 * value becomes the grade row's createrId. A missing grade row is added as a copy of the class
	 * row. An existing one gets this class's release book count added, and its other fields are
	 * taken from the class row. Example: classes in grade 3 of school 10 with 2 and 5 books give a
	 * row of 2, then 7.
	 */
	private void gradesDayStatic(Date date, int staticType) {
		TeacherRecordStaticSearchParam searchParam = new TeacherRecordStaticSearchParam();
		searchParam.setStaticType(StaticTypeEnum.CLASS_DAY.intKey());
		searchParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
		List<TeacherRecordStaticDto> staticDtos = teacherRecordStaticBaseService.listByParam(searchParam);
		// Mapped results are all null and the collected list is dropped; the map step runs only
		// for its writes, and grouping by school only sets their order.
		Map<Long, List<TeacherRecordStaticDto>> collect = staticDtos.stream().collect(Collectors.groupingBy(TeacherRecordStaticDto::getSchoolId));
		collect.values().stream().map(details -> {
			for (TeacherRecordStaticDto recordStaticDto : details) {
				// Class rows store the receiving class id in createrId, as set by classDayStatic,
				// so it is looked up here as a class.
				ClassDto classDto = classCacheUtilService.getClassDto(recordStaticDto.getCreaterId());
				TeacherRecordStaticSearchParam param = new TeacherRecordStaticSearchParam();
				// grades is stored as text; a value that is not a number throws
				// NumberFormatException and ends the whole step.
				param.setGrades(Long.parseLong(classDto.getGrades()));
				param.setStaticType(staticType);
				param.setSchoolId(recordStaticDto.getSchoolId());
				// The lookup is by grade, type and school, and for day rows by the date too, so
				// each school's grade keeps one row a day (one in all) that adds up its classes.
				if (staticType == StaticTypeEnum.GRADES_DAY.intKey()) {
					param.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
				}
				TeacherRecordStaticDto staticDto = teacherRecordStaticBaseService.getOneByParam(param);
				if (Util.isEmpty(staticDto)) {
					TeacherRecordStaticAddParam addParam = BeanTransferUtil.toObject(recordStaticDto, TeacherRecordStaticAddParam.class);
					// The id is zeroed so the new grade row does not carry the class row's id.
					addParam.setId(0);
					addParam.setStaticType(staticType);
					addParam.setCreaterId(Long.parseLong(classDto.getGrades()));
					addParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
					teacherRecordStaticBaseService.add(addParam);
				} else {
					TeacherRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(recordStaticDto, TeacherRecordStaticUpdateParam.class);
					updateParam.setId(staticDto.getId());
					// Only the release book count is summed; the other counters on the stored
					// grade row are replaced by this class row's values.
					updateParam.setReleaseBookNumber(staticDto.getReleaseBookNumber() + recordStaticDto.getReleaseBookNumber());
					updateParam.setCreaterId(Long.parseLong(classDto.getGrades()));
					updateParam.setStaticType(staticType);
					updateParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
					teacherRecordStaticBaseService.updateOneBy(updateParam);
				}
			}
			return null;
		}).collect(Collectors.toList());
	}

	/**
	 * Adds the books of each release operation to one row per receiver (per receiver and day for
	 * day rows). Non-release records are dropped first.
	 */
	private void classDayStatic(List<OperRecordDto> operRecordDtos, int staticType) {
		operRecordDtos.stream()
				.filter(e -> e.getType() == OperTypeEnum.RELEASE.intKey())
				.collect(Collectors.toList())
				.stream()
				.forEach(p -> {
					ReleaseSearchParam releaseSearchParam = new ReleaseSearchParam();
					releaseSearchParam.setObjectId(p.getSourceId());
					// One release source can have several receivers, and each receiver gets the
					// full book count of that source.
					List<ReleaseDto> releaseDtos = releaseBaseService.listByParam(releaseSearchParam);
					// The number of books in the release is the size of this list. Example: three
					// books released to two classes adds 3 to each class's row.
					List<BookDto> bookDtos = bookBaseService.getBookDetailBy(p.getSourceId());
					for (ReleaseDto releaseDto : releaseDtos) {
						// The lookup is by type and receiver, and for day rows by the release's
						// date too. An existing row gets this release's books added.
						TeacherRecordStaticSearchParam searchParam = new TeacherRecordStaticSearchParam(staticType, releaseDto.getReceiverId());
						if (staticType == StaticTypeEnum.CLASS_DAY.intKey()) {
							// The day is taken from the operation record's create time, so each
							// record lands on the row of its own day.
							searchParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(p.getCreateTime()));
						}
						TeacherRecordStaticDto staticDto = teacherRecordStaticBaseService.getOneByParam(searchParam);
						if (Util.isEmpty(staticDto)) {
							TeacherRecordStaticAddParam addParam = BeanTransferUtil.toObject(p, TeacherRecordStaticAddParam.class);
							addParam.setId(0);
							addParam.setStaticType(staticType);
							addParam.setCreaterId(releaseDto.getReceiverId());
							// A new row starts with this release's books; its other fields come
							// from the operation record.
							addParam.setReleaseBookNumber(bookDtos.size());
							addParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(p.getCreateTime()));
							teacherRecordStaticBaseService.add(addParam);
						} else {
							TeacherRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(p, TeacherRecordStaticUpdateParam.class);
							updateParam.setCreaterId(releaseDto.getReceiverId());
							updateParam.setId(staticDto.getId());
							updateParam.setStaticType(staticType);
							// Example: a stored row at 4 and a release of 3 books becomes 7.
							updateParam.setReleaseBookNumber(staticDto.getReleaseBookNumber() + bookDtos.size());
							updateParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(p.getCreateTime()));
							teacherRecordStaticBaseService.updateOneBy(updateParam);
						}
					}
				});
	}

	/**
	 * Adds one batch of rows onto cumulative rows of the given type. CLASS_ALL and GRADES_ALL
	 * ignore the list and rerun the class and grade routines with that type. All other types go
	 * through the list in parallel. Each entry is matched by user id for PERSON_ALL, by school id
	 * for SCHOOL_ALL, and otherwise by district code. A match gets its four counters summed, and a
	 * miss is added as a copy of the entry.
	 */
	private void saveAllStatic(List<TeacherRecordStaticAddParam> listAddParams, int staticType, List<OperRecordDto> operRecordDtos, Date date) {
		if (staticType == StaticTypeEnum.CLASS_ALL.intKey()) {
			classDayStatic(operRecordDtos, StaticTypeEnum.CLASS_ALL.intKey());
		} else if (staticType == StaticTypeEnum.GRADES_ALL.intKey()) {
			gradesDayStatic(date, StaticTypeEnum.GRADES_ALL.intKey());
		} else {
			listAddParams.parallelStream().forEach(e -> {
				TeacherRecordStaticSearchParam searchParam = new TeacherRecordStaticSearchParam();
				if (staticType == StaticTypeEnum.PERSON_ALL.intKey()) {
					// On per-teacher rows createrId holds the teacher's user id, which is matched
					// here.
					searchParam.setUserId(e.getCreaterId());
				} else if (staticType == StaticTypeEnum.SCHOOL_ALL.intKey()) {
					searchParam.setSchoolId(e.getSchoolId());
				} else {
					searchParam.setDistrictCode(e.getDistrictCode());
				}
				searchParam.setStaticType(staticType);
				TeacherRecordStaticDto teacherRecordStaticDto = teacherRecordStaticBaseService.getOneByParam(searchParam);
				if (Util.isEmpty(teacherRecordStaticDto)) {
					TeacherRecordStaticAddParam addParam = BeanTransferUtil.toObject(e, TeacherRecordStaticAddParam.class);
					addParam.setId(0);
					addParam.setStaticType(staticType);
					// Cumulative rows all carry batch date "0" rather than a day.
					addParam.setBatchDate("0");
					teacherRecordStaticBaseService.add(addParam);
				} else {
					// Stored counters are summed with this entry's; other stored fields, such as
					// visit number, keep their stored values.
					TeacherRecordStaticUpdateParam updateParam = getTeacherUpdateParam(teacherRecordStaticDto, e);
					updateParam.setStaticType(staticType);
					updateParam.setBatchDate("0");
					teacherRecordStaticBaseService.update(updateParam);
				}
			});
		}
	}

	/**
	 * Starts from the stored row and adds the new row's release, report and release book counters.
	 * Example: stored releases 4 plus new 1 gives 5.
	 */
	private TeacherRecordStaticUpdateParam getTeacherUpdateParam(TeacherRecordStaticDto staticDto, TeacherRecordStaticAddParam addParam) {
		TeacherRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(staticDto, TeacherRecordStaticUpdateParam.class);
		updateParam.setReleaseNumber(updateParam.getReleaseNumber() + addParam.getReleaseNumber());
		updateParam.setViewStudentReportNumber(updateParam.getViewStudentReportNumber() + addParam.getViewStudentReportNumber());
		updateParam.setViewClassReportNumber(updateParam.getViewClassReportNumber() + addParam.getViewClassReportNumber());
		updateParam.setReleaseBookNumber(updateParam.getReleaseBookNumber() + addParam.getReleaseBookNumber());
		return updateParam;
	}

	/**
	 * Groups school rows by district code. Each district row starts as a copy of the group's first
	 * school row and has the other rows' counters added onto it.
	 */
	private List<TeacherRecordStaticAddParam> districtDayStatic(List<TeacherRecordStaticAddParam> listSchool) {
		// groupingBy throws NullPointerException if any school row has a null district code.
		Map<String, List<TeacherRecordStaticAddParam>> collect = listSchool.stream().collect(Collectors.groupingBy(TeacherRecordStaticDto::getDistrictCode));
		return collect.values().stream().map(details -> {
			TeacherRecordStaticAddParam districtAddParam = BeanTransferUtil.toObject(details.get(0), TeacherRecordStaticAddParam.class);
			// The sublist skips the first row because the base copy already holds its counters; a
			// one-school district keeps that school's values.
			for (TeacherRecordStaticAddParam detail : details.subList(1, details.size())) {
				setAddParam(districtAddParam, detail);
			}
			// The visit number of a district row is the sum of its school rows' visit numbers.
			districtAddParam.setVisitNumber(details.stream().mapToInt(TeacherRecordStaticDto::getVisitNumber).sum());
			return districtAddParam;
		}).collect(Collectors.toList());
	}

	/**
	 * Groups per-teacher rows by school, summing counters onto a copy of the first teacher's row.
	 * Example: three teachers with 1, 0 and 2 releases give a school row with 3 releases and visit
	 * number 3. The district step then sums visit numbers, so a district's visit number is its
	 * count of teachers.
	 */
	private List<TeacherRecordStaticAddParam> schoolDayStatic(List<TeacherRecordStaticAddParam> listTeacher) {
		Map<Long, List<TeacherRecordStaticAddParam>> collect = listTeacher.stream().collect(Collectors.groupingBy(TeacherRecordStaticDto::getSchoolId));
		return collect.values().stream().map(details -> {
			TeacherRecordStaticAddParam schoolAddParam = BeanTransferUtil.toObject(details.get(0), TeacherRecordStaticAddParam.class);
			for (TeacherRecordStaticAddParam detail : details.subList(1, details.size())) {
				setAddParam(schoolAddParam, detail);
			}
			// A fresh id is needed because the base copy came from a teacher row that is inserted
			// too.
			schoolAddParam.setId(idGen.getId());
			// A school row belongs to no single teacher, so createrId is cleared to 0.
			schoolAddParam.setCreaterId(0);
			schoolAddParam.setVisitNumber(details.size());
			return schoolAddParam;
		}).collect(Collectors.toList());
	}

	/**
	 * Sums the release, student report, class report and release book counters.
	 */
	private void setAddParam(TeacherRecordStaticAddParam staticAddParam, TeacherRecordStaticAddParam detail) {
		// The first argument is changed in place and serves as the running total.
		staticAddParam.setReleaseNumber(staticAddParam.getReleaseNumber() + detail.getReleaseNumber());
		staticAddParam.setViewStudentReportNumber(staticAddParam.getViewStudentReportNumber() + detail.getViewStudentReportNumber());
		staticAddParam.setViewClassReportNumber(staticAddParam.getViewClassReportNumber() + detail.getViewClassReportNumber());
		staticAddParam.setReleaseBookNumber(staticAddParam.getReleaseBookNumber() + detail.getReleaseBookNumber());
	}

	////////////////////////////////////////////////////////周//////////////////////////////////////////////////////////
	public void taskTeacherWeekStatic(Date date) {
		// Reads stored per-teacher day rows from the given date through six days later; the same
		// param object is reused below with other types.
		TeacherRecordStaticSearchParam searchParam = new TeacherRecordStaticSearchParam();
		searchParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
		searchParam.setBatchDateStart(new SimpleDateFormat("yyyy-MM-dd").format(date));
		searchParam.setBatchDateEnd(new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.addDay(date, 6)));

		List<TeacherRecordStaticAddParam> listTeacher = CollectionUtil.list();
		List<TeacherRecordStaticAddParam> listSchool = CollectionUtil.list();
		List<TeacherRecordStaticAddParam> listDistrict = CollectionUtil.list();

		//个人教师统计
		String personType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.PERSON_WEEK.intKey();
		// getTeacherAddInfo returns null when nothing is stored, so an empty week returns before
		// any marker is written.
		listTeacher = getTeacherAddInfo(searchParam);
		if (Util.isEmpty(listTeacher)) return;
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(personType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), personType, 0));
			teacherRecordStaticBaseService.addBatch(listTeacher, StaticTypeEnum.PERSON_WEEK.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//周学校统计
		String schoolType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.SCHOOL_WEEK.intKey();
		// The same school and district grouping as the day job is reused on the week's person
		// rows.
		listSchool = schoolDayStatic(listTeacher);
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolType, 0));
			teacherRecordStaticBaseService.addBatch(listSchool, StaticTypeEnum.SCHOOL_WEEK.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//周区县统计
		String districtType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.DISTRICT_WEEK.intKey();
		listDistrict = districtDayStatic(listSchool);
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtType, 0));
			teacherRecordStaticBaseService.addBatch(listDistrict, StaticTypeEnum.DISTRICT_WEEK.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//周班级统计
		String classType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.CLASS_WEEK.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(classType))) {
			// Changing only the type on the shared param keeps the week's date range, so this
			// reads the week's class day rows.
			searchParam.setStaticType(StaticTypeEnum.CLASS_DAY.intKey());
			List<TeacherRecordStaticAddParam> classAddParams = getTeacherAddInfo(searchParam);
			// The marker is added only when rows exist, so a week with no class rows writes none
			// and the step runs again on a later call.
			if (!Util.isEmpty(classAddParams)) {
				StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), classType, 0));
				releaseBookStatic(classAddParams, StaticTypeEnum.CLASS_WEEK.intKey());
				staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
			}
		}
		//周年级统计
		String gradeType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.GRADES_WEEK.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(gradeType))) {
			// Same as the class step, but over the week's stored grade day rows.
			searchParam.setStaticType(StaticTypeEnum.GRADES_DAY.intKey());
			List<TeacherRecordStaticAddParam> gradesAddParams = getTeacherAddInfo(searchParam);
			if (!Util.isEmpty(gradesAddParams)) {
				StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), gradeType, 0));
				releaseBookStatic(gradesAddParams, StaticTypeEnum.GRADES_WEEK.intKey());
				staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
			}
		}
	}

	/**
	 * Adds or overwrites one row of the given type per class or grade id, taken from createrId,
	 * and school. The lookup ignores the date, so each keeps a single row of that type.
	 */
	private void releaseBookStatic(List<TeacherRecordStaticAddParam> classAddParams, int staticType) {
		// Entries are handled in parallel, each doing its own lookup and write.
		classAddParams.parallelStream().forEach(e -> {
			TeacherRecordStaticSearchParam searchParam = new TeacherRecordStaticSearchParam(staticType, e.getCreaterId());
			// A grade row belongs to the grade of one school.
			searchParam.setSchoolId(e.getSchoolId());
			TeacherRecordStaticDto staticDto = teacherRecordStaticBaseService.getOneByParam(searchParam);
			if (Util.isEmpty(staticDto)) {
				TeacherRecordStaticAddParam addParam = BeanTransferUtil.toObject(e, TeacherRecordStaticAddParam.class);
				addParam.setId(0);
				addParam.setStaticType(staticType);
				addParam.setCreaterId(e.getCreaterId());
				addParam.setReleaseBookNumber(e.getReleaseBookNumber());
				// createTime was set to the current time in getTeacherAddInfo, so this batch date
				// is the run date, not the start of the range.
				addParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(e.getCreateTime()));
				teacherRecordStaticBaseService.add(addParam);
			} else {
				// The update copies the whole entry, so the stored counts are replaced with this
				// range's totals, not added to.
				TeacherRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(e, TeacherRecordStaticUpdateParam.class);
				updateParam.setId(staticDto.getId());
				updateParam.setStaticType(staticType);
				updateParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(e.getCreateTime()));
				teacherRecordStaticBaseService.updateOneBy(updateParam);
			}
		});
	}

	////////////////////////////////////////////////////////月//////////////////////////////////////////////////////////
	public void taskTeacherMonthStatic(Date date) {
		TeacherRecordStaticSearchParam searchParam = new TeacherRecordStaticSearchParam();
		searchParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
		// The month range runs from the first day of the date's month through the date itself.
		searchParam.setBatchDateStart(new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.getFirstMonthDay(date)));
		searchParam.setBatchDateEnd(new SimpleDateFormat("yyyy-MM-dd").format(date));

		List<TeacherRecordStaticAddParam> teacherAddParams = CollectionUtil.list();
		List<TeacherRecordStaticAddParam> schoolAddParams = CollectionUtil.list();
		List<TeacherRecordStaticAddParam> districtAddParams = CollectionUtil.list();

		//个人教师统计
		String personType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.PERSON_MONTH.intKey();
		teacherAddParams = getTeacherAddInfo(searchParam);
		// With no stored person day rows for the month, the job returns before writing any marker.
		if (Util.isEmpty(teacherAddParams)) return;
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(personType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), personType, 0));
			teacherRecordStaticBaseService.addBatch(teacherAddParams, StaticTypeEnum.PERSON_MONTH.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//月学校统计
		String schoolType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.SCHOOL_MONTH.intKey();
		// School and district month rows are built from the month's person rows, as in the day and
		// week jobs.
		schoolAddParams = schoolDayStatic(teacherAddParams);
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(schoolType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), schoolType, 0));
			teacherRecordStaticBaseService.addBatch(schoolAddParams, StaticTypeEnum.SCHOOL_MONTH.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//月区县统计
		String districtType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.DISTRICT_MONTH.intKey();
		districtAddParams = districtDayStatic(schoolAddParams);
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(districtType))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), districtType, 0));
			teacherRecordStaticBaseService.addBatch(districtAddParams, StaticTypeEnum.DISTRICT_MONTH.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
		//月班级统计
		String classType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.CLASS_MONTH.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(classType))) {
			// Reads the month's stored class day rows through the shared param, whose date range
			// is unchanged.
			searchParam.setStaticType(StaticTypeEnum.CLASS_DAY.intKey());
			List<TeacherRecordStaticAddParam> classAddParams = getTeacherAddInfo(searchParam);
			if (!Util.isEmpty(classAddParams)) {
				StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), classType, 0));
				releaseBookStatic(classAddParams, StaticTypeEnum.CLASS_MONTH.intKey());
				staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
			}
		}
		//月年级统计
		String gradeType = RoleTypeEnum.TEACHER.intKey() + "-" + StaticTypeEnum.GRADES_MONTH.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(gradeType))) {
			// Reads the month's stored grade day rows the same way.
			searchParam.setStaticType(StaticTypeEnum.GRADES_DAY.intKey());
			List<TeacherRecordStaticAddParam> gradesAddParams = getTeacherAddInfo(searchParam);
			if (!Util.isEmpty(gradesAddParams)) {
				StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), gradeType, 0));
				releaseBookStatic(gradesAddParams, StaticTypeEnum.GRADES_MONTH.intKey());
				staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
			}
		}
	}

	////////////////////////////////////////////////////////测评人数//////////////////////////////////////////////////////////
	public void taskPersonTestDayStatic(Date date) {
		// The marker key has three parts: student role key, COMMIT_TEST type key and PERSON_DAY
		// key.
		String type = RoleTypeEnum.STUDENT.intKey() + "-" + OperTypeEnum.COMMIT_TEST.intKey() + "-" + StaticTypeEnum.PERSON_DAY.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(type))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), type, 0));
			personTestDayStatic(date);
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
	}

	/**
	 * Called directly, this bypasses the marker guard, and each call adds the date's tests onto
	 * the stored day counts again.
	 */
	public void personTestDayStatic(Date date) {
		OperRecordSearchParam param = new OperRecordSearchParam();
		//查询学生操作记录
		param.setRoleId(RoleTypeEnum.STUDENT.intKey());
		param.setType(OperTypeEnum.COMMIT_TEST.intKey());
		param.setDate(date);
		List<OperRecordDto> operRecordDtos = operRecordBaseService.listByParams(param);
		if (Util.isEmpty(operRecordDtos)) return;

		// Records with class id 0 are dropped before counting.
		operRecordDtos = operRecordDtos.stream().filter(p -> p.getClassId() != 0).collect(Collectors.toList());
		// Grouping by student only sets the order in which records are handled; the mapped null
		// results are discarded.
		Map<Long, List<OperRecordDto>> students = operRecordDtos.stream().collect(Collectors.groupingBy(OperRecordDto::getCreaterId));
		students.values().stream().map(e -> {
			for (OperRecordDto operRecordDto : e) {
				addOrUpdateTest(operRecordDto);
			}
			return null;
		}).collect(Collectors.toList());
	}

	/**
	 * Counts one submitted test per category of the tested book, on a row keyed by student,
	 * category, PERSON_DAY and the record's day. A new row starts at 1 and each later test adds 1.
	 * Example: two tests on a book in two categories give two rows, each at 2. A book with no
	 * categories adds nothing.
	 */
	private void addOrUpdateTest(OperRecordDto operRecordDto) {
		// The operation record's sourceId is the test record id, which gives the book being
		// tested.
		TestRecordDto testRecordDto = testRecordBaseService.get(operRecordDto.getSourceId());
		//获取书籍分类
		List<BookCategoryRelateDto> list = bookCategoryRelateBaseService.list(testRecordDto.getBookId());
		if (!Util.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				//按学生、书籍分类、日期查询日统计记录，无则新增，有则更新
				TestRecordStaticDto testRecordStaticDto = testRecordStaticBaseService.getOneByParam(new TestRecordStaticSearchParam(operRecordDto.getCreaterId(), list.get(i).getBookCategoryId(), StaticTypeEnum.PERSON_DAY.intKey(), new SimpleDateFormat("yyyy-MM-dd").format(operRecordDto.getCreateTime())));
				if (Util.isEmpty(testRecordStaticDto)) {
					TestRecordStaticAddParam addParam = BeanTransferUtil.toObject(operRecordDto, TestRecordStaticAddParam.class);
					addParam.setId(0);
					// grades is stored as text and parsed; a value that is not a number throws
					// NumberFormatException.
					addParam.setGrades(Long.parseLong(operRecordDto.getGrades()));
					addParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(operRecordDto.getCreateTime()));
					addParam.setBookCategory(list.get(i).getBookCategoryId());
					addParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
					addParam.setTestNumber(1);
					testRecordStaticBaseService.add(addParam);
				} else {
					TestRecordStaticUpdateParam updateParam = getTestUpdateParam(operRecordDto, list.get(i));
					// The update adds this test to the stored count.
					updateParam.setTestNumber(testRecordStaticDto.getTestNumber() + 1);
					updateParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
					testRecordStaticBaseService.updateByUserId(updateParam);
				}
			}
		}
	}

	private TestRecordStaticUpdateParam getTestUpdateParam(OperRecordDto operRecordDto, BookCategoryRelateDto bookCategoryRelateDto) {
		// Starts from the operation record and sets the grade, day and category that identify the
		// day row to update.
		TestRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(operRecordDto, TestRecordStaticUpdateParam.class);
		updateParam.setGrades(Long.parseLong(operRecordDto.getGrades()));
		updateParam.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(operRecordDto.getCreateTime()));
		updateParam.setBookCategory(bookCategoryRelateDto.getBookCategoryId());
		return updateParam;
	}

	////////////////////////////////////////////////////////测评次数//////////////////////////////////////////////////////////
	public void taskPersonTestMonthStatic(Date date) {
		// Same three-part key as the day job, ending in PERSON_MONTH.
		String type = RoleTypeEnum.STUDENT.intKey() + "-" + OperTypeEnum.COMMIT_TEST.intKey() + "-" + StaticTypeEnum.PERSON_MONTH.intKey();
		if (Util.isEmpty(staticRecordBaseService.getOneByParam(type))) {
			StaticRecordDto addOne = staticRecordBaseService.addOne(new StaticRecordAddParam(new Date(), type, 0));
			personTestMonthStatic(date, StaticTypeEnum.PERSON_MONTH.intKey());
			staticRecordBaseService.updateOne(new StaticRecordUpdateParam(addOne.getId(), 2));
		}
	}

	/**
	 * Copies the stored student test day rows from the first of the month through the date into
	 * rows of the given type. Each row from getTestAddInfo carries the range start as its batch
	 * date, so the month row is keyed by student, category, type and first day of the month. A
	 * missing row is added. An existing one is replaced by the entry's values, and no counts are
	 * summed here.
	 */
	public void personTestMonthStatic(Date date, int staticType) {
		TestRecordStaticSearchParam searchParam = new TestRecordStaticSearchParam();
		searchParam.setStaticType(StaticTypeEnum.PERSON_DAY.intKey());
		searchParam.setBatchDateStart(new SimpleDateFormat("yyyy-MM-dd").format(DateUtil.getFirstMonthDay(date)));
		searchParam.setBatchDateEnd(new SimpleDateFormat("yyyy-MM-dd").format(date));

		List<TestRecordStaticAddParam> testAddParams = getTestAddInfo(searchParam);
		if (Util.isEmpty(testAddParams)) return;
		testAddParams.parallelStream().forEach(e -> {
			// Entries are processed in parallel, each with its own lookup and write.
			TestRecordStaticDto testRecordStaticDto = testRecordStaticBaseService.getOneByParam(new TestRecordStaticSearchParam(e.getCreaterId(), e.getBookCategory(), staticType, e.getBatchDate()));
			if (Util.isEmpty(testRecordStaticDto)) {
				TestRecordStaticAddParam addParam = BeanTransferUtil.toObject(e, TestRecordStaticAddParam.class);
				// Unlike other add paths the id is not zeroed, so the row keeps the id given in
				// getTestAddInfo.
				addParam.setStaticType(staticType);
				testRecordStaticBaseService.add(addParam);
			} else {
				TestRecordStaticUpdateParam updateParam = BeanTransferUtil.toObject(e, TestRecordStaticUpdateParam.class);
				updateParam.setStaticType(staticType);
				testRecordStaticBaseService.updateByUserId(updateParam);
			}
		});
	}

	/**
	 * Returns null, not an empty list, when nothing is stored; callers check with Util.isEmpty.
	 */
	private List<TestRecordStaticAddParam> getTestAddInfo(TestRecordStaticSearchParam param) {
		List<TestRecordStaticDto> testRecordStaticDtos = testRecordStaticBaseService.listByParam(param);
		if (Util.isEmpty(testRecordStaticDtos)) return null;

		List<TestRecordStaticAddParam> testRecordStaticAddParams = CollectionUtil.list();
		testRecordStaticDtos.stream().forEach(p -> {
			// Each stored row is changed before conversion: it gets a new id, current timestamps
			// and the range start as batch date.
			p.setId(idGen.getId());
			p.setCreateTime(DateUtil.nowDate());
			p.setUpdateTime(DateUtil.nowDate());
			p.setBatchDate(param.getBatchDateStart());
			TestRecordStaticAddParam testRecordStaticAddParam = BeanTransferUtil.toObject(p, TestRecordStaticAddParam.class);
			testRecordStaticAddParams.add(testRecordStaticAddParam);
		});

		return testRecordStaticAddParams;
	}

	////////////////////////////////////////////////////////公共方法//////////////////////////////////////////////////////////
	/**
	 * 获取老师操作新增统计数据
	 */
	private List<TeacherRecordStaticAddParam> getTeacherAddInfo(TeacherRecordStaticSearchParam param) {
		// staticByParam returns the stored rows matching the param's type and date range. Each
		// gets a new id, current timestamps and the range start as batch date, so a week's rows
		// are stamped with its first day. Returns null when nothing matches.
		List<TeacherRecordStaticDto> teacherRecordStaticDtos = teacherRecordStaticBaseService.staticByParam(param);
		if (Util.isEmpty(teacherRecordStaticDtos)) return null;

		List<TeacherRecordStaticAddParam> teacherRecordStaticAddParams = CollectionUtil.list();
		teacherRecordStaticDtos.stream().forEach(p -> {
			p.setId(idGen.getId());
			p.setCreateTime(DateUtil.nowDate());
			p.setUpdateTime(DateUtil.nowDate());
			p.setBatchDate(param.getBatchDateStart());
			TeacherRecordStaticAddParam teacherRecordStaticAddParam = BeanTransferUtil.toObject(p, TeacherRecordStaticAddParam.class);
			teacherRecordStaticAddParams.add(teacherRecordStaticAddParam);
		});

		return teacherRecordStaticAddParams;
	}

	/**
	 * 组合统计特征数据
	 */
	private List<TeacherRecordStaticAddParam> teacherDayStatic(List<OperRecordDto> operRecordDtos) {
		// The records of one teacher are expected to come one after another. A new row starts only
		// when the creater id changes, and if an id comes back later, the fresh row replaces the
		// earlier one in the map.
		long tmpUserId = 0;
		TeacherRecordStaticAddParam param = null;
		List<TeacherRecordStaticAddParam> result = CollectionUtil.list();
		HashMap<Long, TeacherRecordStaticAddParam> resultMap = new HashMap<>();
		for (OperRecordDto operRecordDto : operRecordDtos) {
			if (tmpUserId != operRecordDto.getCreaterId()) {
				tmpUserId = operRecordDto.getCreaterId();
				param = BeanTransferUtil.toObject(operRecordDto, TeacherRecordStaticAddParam.class);
				param.setId(idGen.getId());
				param.setCreateTime(DateUtil.nowDate());
				param.setUpdateTime(DateUtil.nowDate());
				// The batch date comes from the first record of the teacher's run.
				param.setBatchDate(new SimpleDateFormat("yyyy-MM-dd").format(operRecordDto.getCreateTime()));
				operTeacherStatic(operRecordDto, param);
			} else {
				operTeacherStatic(operRecordDto, param);
			}
			// The map holds one row per user id; the same row object is put again after each
			// record updates it.
			resultMap.put(tmpUserId, param);
		}
		for (TeacherRecordStaticAddParam teacherRecordStaticAddParam : resultMap.values()) {
			result.add(teacherRecordStaticAddParam);
		}
		return result;
	}

    /**
     * 老师操作记录
     */
    private void operTeacherStatic(OperRecordDto operRecordDto, TeacherRecordStaticAddParam param) {
        // Each record sets one counter from its num, so a second record of the same type for a
        // teacher replaces the value rather than adding to it. For RELEASE, all of the teacher's
        // release records for that day are fetched again and their book counts summed. Example:
        // releases of 3 and 4 books give a release book number of 7.
        switch (OperTypeEnum.getType(operRecordDto.getType())) {
        	//发布数量、发布书目数量
            case RELEASE:
            	OperRecordSearchParam operRecordSearchParam = new OperRecordSearchParam();
            	operRecordSearchParam.setUserId(operRecordDto.getCreaterId());
            	operRecordSearchParam.setDate(operRecordDto.getCreateTime());
            	operRecordSearchParam.setType(operRecordDto.getType());
            	List<OperRecordDto> operRecordDtos = operRecordBaseService.listByParams(operRecordSearchParam);
            	int releaseBookNum = 0;
            	for (OperRecordDto releaseBook : operRecordDtos) {
					List<BookDto> bookDtos = bookBaseService.getBookDetailBy(releaseBook.getSourceId());
					releaseBookNum += bookDtos.size();
				}
                param.setReleaseBookNumber(releaseBookNum);
                param.setReleaseNumber(operRecordDto.getNum());
                break;
            //查看学生报告
            case VIEW_STUDENT_REPORT:
                param.setViewStudentReportNumber(operRecordDto.getNum());
                break;
            //查看班级报告
            case VIEW_CLASS_REPORT:
                param.setViewClassReportNumber(operRecordDto.getNum());
                break;
            default:
		    	// teacherDayStatic runs before the day job's first marker check, so an unknown
		    	// type stops the day job before any marker is written.
		    	throw ExceptionUtil.pEx("操作类型未定义");
        }
    }
}
