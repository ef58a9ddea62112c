-- Tables of the data-analysis service. Columns are the snake_case of the entity fields; ids come from IIdGen.

-- login records and operation records
CREATE TABLE IF NOT EXISTS bs_login_record (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    district_code VARCHAR(255),
    city_code VARCHAR(255),
    server_type INT NOT NULL DEFAULT 0,
    client_type INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS rs_oper_record (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    source_id BIGINT NOT NULL DEFAULT 0,
    type INT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    user_name VARCHAR(255),
    grades VARCHAR(255),
    district_code VARCHAR(255),
    role_id BIGINT NOT NULL DEFAULT 0,
    other_info TEXT,
    avatar VARCHAR(255),
    full_name VARCHAR(255),
    school_name VARCHAR(255),
    class_name VARCHAR(255)
);

-- user names as the login statistics first saw them (UserInfoEntity)
CREATE TABLE IF NOT EXISTS data_user_info (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    user_name VARCHAR(255),
    full_name VARCHAR(255),
    avatar VARCHAR(255),
    role_id INT NOT NULL DEFAULT 0,
    school_name VARCHAR(255),
    class_name VARCHAR(255)
);

-- outcome of each statistics task per batch date (ResultStaticRecordEntity)
CREATE TABLE IF NOT EXISTS result_static_record (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    batch_date VARCHAR(10),
    task_type INT NOT NULL DEFAULT 0,
    status INT NOT NULL DEFAULT 0,
    statistics INT NOT NULL DEFAULT 0,
    info VARCHAR(500)
);

-- the project's own statistics services: job markers, sign-in time slots, tests per book category
CREATE TABLE IF NOT EXISTS rs_static_record (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    type VARCHAR(64),
    status INT NOT NULL DEFAULT 0,
    batch_date DATETIME
);
CREATE TABLE IF NOT EXISTS rs_study_record_period_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    role_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    district_code VARCHAR(255),
    grades BIGINT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10),
    period1 INT NOT NULL DEFAULT 0,
    period2 INT NOT NULL DEFAULT 0,
    period3 INT NOT NULL DEFAULT 0,
    period4 INT NOT NULL DEFAULT 0,
    period5 INT NOT NULL DEFAULT 0,
    period6 INT NOT NULL DEFAULT 0,
    period7 INT NOT NULL DEFAULT 0,
    period8 INT NOT NULL DEFAULT 0,
    period9 INT NOT NULL DEFAULT 0,
    period10 INT NOT NULL DEFAULT 0,
    period11 INT NOT NULL DEFAULT 0,
    period12 INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS rs_test_record_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    district_code VARCHAR(255),
    grades BIGINT NOT NULL DEFAULT 0,
    book_category BIGINT NOT NULL DEFAULT 0,
    static_type INT NOT NULL DEFAULT 0,
    test_number INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);

-- per-user daily statistics and their roll-ups (TableNameEnum 1-21)
CREATE TABLE IF NOT EXISTS bs_school_num_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    role_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    province_code VARCHAR(255),
    city_code VARCHAR(255),
    district_code VARCHAR(255),
    term_id BIGINT NOT NULL DEFAULT 0,
    grades BIGINT NOT NULL DEFAULT 0,
    statistics INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS bs_student_num_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS bs_teacher_num_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_active_attend_all_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_active_attend_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_active_number_all_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_active_number_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_upload_works_all_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_upload_works_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_book_note_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_reading_test_all_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_reading_test_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_study_record_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_release_task_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_pass_test_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_login_number_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_active_comment_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_held_active_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_on_active_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS as_active_check_static LIKE bs_school_num_static;
CREATE TABLE IF NOT EXISTS rs_study_record_all_static LIKE bs_school_num_static;

-- activity statistics (TableNameEnum 22-33)
CREATE TABLE IF NOT EXISTS ds_activity_attend_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    province_code VARCHAR(255),
    city_code VARCHAR(255),
    district_code VARCHAR(255),
    term_id BIGINT NOT NULL DEFAULT 0,
    grades BIGINT NOT NULL DEFAULT 0,
    activity_id BIGINT NOT NULL DEFAULT 0,
    statistics INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS ds_activity_attend_all_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_sign_record_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_sign_record_all_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_upload_opus_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_upload_opus_all_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_test_number_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_test_number_all_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_test_pass_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_test_pass_all_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_test_score_static LIKE ds_activity_attend_static;
CREATE TABLE IF NOT EXISTS ds_test_score_all_static LIKE ds_activity_attend_static;

-- activity ability scores (TableNameEnum 34-35)
CREATE TABLE IF NOT EXISTS ds_ability_score_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    province_code VARCHAR(255),
    city_code VARCHAR(255),
    district_code VARCHAR(255),
    term_id BIGINT NOT NULL DEFAULT 0,
    grades BIGINT NOT NULL DEFAULT 0,
    activity_id BIGINT NOT NULL DEFAULT 0,
    extraction_number INT NOT NULL DEFAULT 0,
    inductive_number INT NOT NULL DEFAULT 0,
    analysis_number INT NOT NULL DEFAULT 0,
    explain_number INT NOT NULL DEFAULT 0,
    innovation_number INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS ds_ability_score_all_static LIKE ds_ability_score_static;

-- monthly reading statistics
CREATE TABLE IF NOT EXISTS rs_valid_reading_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    role_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    province_code VARCHAR(255),
    city_code VARCHAR(255),
    district_code VARCHAR(255),
    grades BIGINT NOT NULL DEFAULT 0,
    book_id BIGINT NOT NULL DEFAULT 0,
    word_num INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS rs_reading_ability_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    role_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    province_code VARCHAR(255),
    city_code VARCHAR(255),
    district_code VARCHAR(255),
    grades BIGINT NOT NULL DEFAULT 0,
    all_number INT NOT NULL DEFAULT 0,
    right_number INT NOT NULL DEFAULT 0,
    extraction_all_number INT NOT NULL DEFAULT 0,
    extraction_right_number INT NOT NULL DEFAULT 0,
    inductive_all_number INT NOT NULL DEFAULT 0,
    inductive_right_number INT NOT NULL DEFAULT 0,
    anslysis_all_number INT NOT NULL DEFAULT 0,
    anslysis_right_number INT NOT NULL DEFAULT 0,
    explain_all_number INT NOT NULL DEFAULT 0,
    explain_right_number INT NOT NULL DEFAULT 0,
    innovation_all_number INT NOT NULL DEFAULT 0,
    innovation_right_number INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS rs_reading_category_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    user_id BIGINT NOT NULL DEFAULT 0,
    role_id BIGINT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    province_code VARCHAR(255),
    city_code VARCHAR(255),
    district_code VARCHAR(255),
    grades BIGINT NOT NULL DEFAULT 0,
    category_id BIGINT NOT NULL DEFAULT 0,
    statistics INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);

-- student operation statistics by level and period (StaticTypeEnum)
CREATE TABLE IF NOT EXISTS rs_student_record_person_day_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    test_number INT NOT NULL DEFAULT 0,
    test_score INT NOT NULL DEFAULT 0,
    note_number INT NOT NULL DEFAULT 0,
    study_number INT NOT NULL DEFAULT 0,
    extraction_all_number INT NOT NULL DEFAULT 0,
    extraction_right_number INT NOT NULL DEFAULT 0,
    inductive_all_number INT NOT NULL DEFAULT 0,
    inductive_right_number INT NOT NULL DEFAULT 0,
    anslysis_all_number INT NOT NULL DEFAULT 0,
    anslysis_right_number INT NOT NULL DEFAULT 0,
    explain_all_number INT NOT NULL DEFAULT 0,
    explain_right_number INT NOT NULL DEFAULT 0,
    innovation_all_number INT NOT NULL DEFAULT 0,
    innovation_right_number INT NOT NULL DEFAULT 0,
    all_user_time INT NOT NULL DEFAULT 0,
    class_id BIGINT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    district_code VARCHAR(255),
    grades BIGINT NOT NULL DEFAULT 0,
    visit_number INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10),
    avg_time FLOAT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS rs_student_record_person_week_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_person_month_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_person_all_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_class_day_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_class_week_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_class_month_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_class_all_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_grades_day_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_grades_week_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_grades_month_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_grades_all_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_school_day_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_school_week_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_school_month_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_school_all_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_district_day_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_district_week_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_district_month_static LIKE rs_student_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_student_record_district_all_static LIKE rs_student_record_person_day_static;

-- teacher operation statistics by level and period (StaticTypeEnum)
CREATE TABLE IF NOT EXISTS rs_teacher_record_person_day_static (
    id BIGINT NOT NULL PRIMARY KEY,
    creater_id BIGINT NOT NULL DEFAULT 0,
    app_id BIGINT NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    delete_mark TINYINT(1) NOT NULL DEFAULT 0,
    release_number INT NOT NULL DEFAULT 0,
    view_student_report_number INT NOT NULL DEFAULT 0,
    view_class_report_number INT NOT NULL DEFAULT 0,
    school_id BIGINT NOT NULL DEFAULT 0,
    district_code VARCHAR(255),
    visit_number INT NOT NULL DEFAULT 0,
    release_book_number INT NOT NULL DEFAULT 0,
    batch_date VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS rs_teacher_record_person_week_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_person_month_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_person_all_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_class_day_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_class_week_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_class_month_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_class_all_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_grades_day_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_grades_week_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_grades_month_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_grades_all_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_school_day_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_school_week_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_school_month_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_school_all_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_district_day_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_district_week_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_district_month_static LIKE rs_teacher_record_person_day_static;
CREATE TABLE IF NOT EXISTS rs_teacher_record_district_all_static LIKE rs_teacher_record_person_day_static;
