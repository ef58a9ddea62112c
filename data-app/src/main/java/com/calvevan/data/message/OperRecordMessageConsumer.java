/*
 * Saves or deletes operations-home records for reading tasks, driven by Kafka messages whose value
 * is JSON. Only the reading-task topic is handled. A "delete" message removes records by source id
 * and type. Any other message becomes an add param that takes its id from the message and gets the
 * creator's name, avatar, school, district and role, plus a class when the role is student, before
 * it is stored. The user detail must be loaded first because the school, role and class lookups
 * all use its user id.
 */
package com.calvevan.data.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calvevan.data.dto.OperRecordDto;
import com.calvevan.data.param.OperRecordAddParam;
import com.calvevan.data.param.OperRecordSearchParam;
import com.calvevan.data.service.IOperRecordBaseService;
import com.we.base.classes.dto.ClassDto;
import com.we.base.common.enums.ClassTypeEnum;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.common.enums.TopicTypeEnum;
import com.we.base.message.dto.MessageDto;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.biz.user.service.IUserOrganizationService;
import com.we.biz.user.service.IUserRoleService;
import com.we.core.common.util.Util;
import com.we.core.db.util.BeanTransferUtil;
import com.we.service.UserCacheService;

import java.util.List;
import java.util.Optional;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.listener.MessageListener;

/**
 * 运营首页： 阅读 任务消息接收
 *
 */
public class OperRecordMessageConsumer implements MessageListener<Integer, String> {

    private static final Logger log = LoggerFactory.getLogger(OperRecordMessageConsumer.class);

    @Autowired
    private IOperRecordBaseService operRecordBaseService;

    @Autowired
    private UserCacheService userCacheService;
    @Autowired
    private IUserOrganizationService userOrganizationService;
    @Autowired
    private IUserRoleService userRoleService;

    @Override
    public void onMessage(ConsumerRecord<Integer, String> record) {
        String topic = record.topic();
        // Records from any other topic are ignored without logging.
        if (TopicTypeEnum.READING_TASK_TOPIC.value().equals(topic)) {
            String message = null;

            //获取消息内容
            Optional<?> kafkaMessage = Optional.ofNullable(record.value());
            // A null record value leaves message null, so the empty check below skips it.
            if (kafkaMessage.isPresent()) {
                message = (String)kafkaMessage.get();
                // 打印记录
                log.debug("消息：{}", message);
            }

            if (!Util.isEmpty(message)) {
                // The anonymous TypeReference subclass keeps the generic type so fastjson can bind
                // the envelope. The content is still converted again below to get an OperRecordDto
                // instance.
                MessageDto<OperRecordDto> messageDto = JSON.parseObject(message, new TypeReference<MessageDto<OperRecordDto>>() {
                });
                OperRecordDto operRecordDto = BeanTransferUtil.toObject(messageDto.getContent(), OperRecordDto.class);
                // The comparison is exact and case-sensitive. Any other type, including a null
                // type, takes the add path.
                if ("delete".equals(messageDto.getType())) {
                    //删除
                    OperRecordSearchParam operRecordSearchParam = new OperRecordSearchParam();
                    operRecordSearchParam.setSourceId(operRecordDto.getSourceId());
                    operRecordSearchParam.setType(operRecordDto.getType());
                    // Deletion matches source id plus type, not the message id.
                    operRecordBaseService.deleteByParam(operRecordSearchParam);
                } else {
                    OperRecordAddParam addParam = BeanTransferUtil.toObject(operRecordDto, OperRecordAddParam.class);
                    // The record id comes from the message envelope and replaces whatever id the
                    // content carried.
                    addParam.setId(messageDto.getId());

                    //其他信息
                    setOtherUserInfo(operRecordDto, addParam);
                    operRecordBaseService.addOne(addParam);
                }
            }
        }
    }

    /**
     * Fills the user-derived fields of the add param from the creator id in the content. Each
     * later lookup uses userDetailDto.getUserId(), so the cached user detail has to be fetched
     * first.
     */
    private void setOtherUserInfo(OperRecordDto operRecordDto, OperRecordAddParam addParam) {
        UserDetailDto userDetailDto = userCacheService.getUserDetailDto(operRecordDto.getCreaterId());

        addParam.setFullName(userDetailDto.getFullName());
        addParam.setAvatar(userDetailDto.getAvatar());
        addParam.setUserName(userDetailDto.getName());
        SchoolInfoDto schoolByUserId = userOrganizationService.getSchoolByUserId(userDetailDto.getUserId());
        addParam.setSchoolId(schoolByUserId.getId());
        addParam.setSchoolName(schoolByUserId.getName());
        // The district code is taken from the school's area code.
        addParam.setDistrictCode(schoolByUserId.getAreaCode());

        //角色
        int roleId = userRoleService.findUserRoleByUserId(userDetailDto.getUserId());
        // The role id is stored for every user. It also decides whether class info is looked up.
        addParam.setRoleId(roleId);

        //班级信息 针对学生
        if (roleId == RoleTypeEnum.STUDENT.intKey()) {
            setClassInfo(addParam, userDetailDto);
        }
    }

    /**
     * Picks one class for a student: the first administrative class in list order, otherwise the
     * first class listed. For example, [A(other), B(administrative), C(administrative)] gives B,
     * and [A(other), D(other)] gives A. An empty list leaves the class fields unset.
     */
    private void setClassInfo(OperRecordAddParam addParam, UserDetailDto userDetailDto) {
        List<ClassDto> classDtos = userCacheService.list4Class(userDetailDto.getUserId());
        if (!Util.isEmpty(classDtos)) {
            //优先 行政班级
            ClassDto classDto = null;
            for (ClassDto p : classDtos) {
                if (p.getProductType() == ClassTypeEnum.ADMINISTRATIVE_ACCESS.intKey()) {
                    classDto = p;
                    break;
                }
            }

            // classDto is still null here only when no administrative class was found.
            if (Util.isEmpty(classDto)) {
                classDto = classDtos.get(0);
            }
            setClassInfo(addParam, classDto);
        }
    }

    private void setClassInfo(OperRecordAddParam addParam, ClassDto p) {
        addParam.setClassId(p.getId());
        addParam.setClassName(p.getName());
        addParam.setGrades(p.getGrades());
    }

}
