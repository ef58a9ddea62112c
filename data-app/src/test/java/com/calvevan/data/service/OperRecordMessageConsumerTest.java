/*
 * Checks the reading task consumer end to end: an add message sent through an embedded Kafka
 * broker is awaited as an rs_oper_record row, then a delete message for the same source removes
 * it. The second test calls onMessage directly and checks that a record of another topic and empty
 * or null values insert nothing, and that user 3002 gets role 2 and class 0. Ids 3500-3599 and
 * source ids 3600-3699 belong to these tests and are cleared before each one.
 */
package com.calvevan.data.service;

import com.calvevan.data.message.OperRecordMessageConsumer;
import com.we.base.common.enums.TopicTypeEnum;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.IntegerSerializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.listener.ConcurrentMessageListenerContainer;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.ContainerTestUtils;
import org.springframework.kafka.test.utils.KafkaTestUtils;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Points spring.kafka.bootstrap-servers at the embedded broker, so the factory behind
 * OperRecordKafkaConfig connects to it.
 */
@SpringBootTest(properties = {"stubs.data=classpath:stubs/oper-record.json",
        "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}"})
@EmbeddedKafka(topics = "reading-task")
@AutoConfigureMockMvc
class OperRecordMessageConsumerTest {

    private static final String TOPIC = TopicTypeEnum.READING_TASK_TOPIC.value();

    @Autowired
    private EmbeddedKafkaBroker broker;

    @Autowired
    private ConcurrentMessageListenerContainer<?, ?> container;

    @Autowired
    private OperRecordMessageConsumer consumer;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void clean() {
        // Clears by both id and source_id ranges so rows left by either test, or by an earlier
        // failed run, cannot change counts or lookups.
        jdbcTemplate.update("DELETE FROM rs_oper_record WHERE id BETWEEN 3500 AND 3599 OR source_id BETWEEN 3600 AND 3699");
    }

    // Builds the JSON the consumer reads: an outer id and type ("add" or "delete"), and content
    // holding sourceId, createrId, a content type of 1 and a fixed createTime.
    private static String message(long id, String type, long sourceId, long createrId) {
        return "{\"id\":" + id + ",\"type\":\"" + type + "\",\"content\":{\"sourceId\":" + sourceId + ",\"createrId\":"
                + createrId + ",\"type\":1,\"createTime\":\"2025-03-05 10:00:00\"}}";
    }

    private List<Map<String, Object>> rows(long sourceId) {
        return jdbcTemplate.queryForList("SELECT * FROM rs_oper_record WHERE source_id = ?", sourceId);
    }

    // Polls every 100 ms, at most 300 times (about 30 seconds), until done accepts the rows, then
    // reads once more; a timeout does not fail here, the assertions do.
    private List<Map<String, Object>> await(long sourceId, Predicate<List<Map<String, Object>>> done) throws Exception {
        for (int i = 0; i < 300 && !done.test(rows(sourceId)); i++) {
            Thread.sleep(100);
        }
        return rows(sourceId);
    }

    @Test
    void addThenDeleteMessagesOfTheTopicStoreAndRemoveTheRecord() throws Exception {
        // Waits for the partitions to be assigned, so a consumer that joins late cannot miss the
        // messages sent below.
        ContainerTestUtils.waitForAssignment(container, broker.getPartitionsPerTopic());
        // Producer with Integer keys and String values; the records sent carry no key.
        KafkaTemplate<Integer, String> template = new KafkaTemplate<>(new DefaultKafkaProducerFactory<>(
                KafkaTestUtils.producerProps(broker), new IntegerSerializer(), new StringSerializer()));

        template.send(new ProducerRecord<>(TOPIC, message(3501, "add", 3601, 3001))).get();
        List<Map<String, Object>> added = await(3601, r -> !r.isEmpty());
        assertEquals(1, added.size());
        Map<String, Object> row = added.get(0);
        // Id, creater id and type come from the message; the checks that follow expect user,
        // school and class fields from the data file set by stubs.data.
        assertEquals(3501L, row.get("id"));
        assertEquals(3001L, row.get("creater_id"));
        assertEquals(1, row.get("type"));
        assertEquals("s3001", row.get("user_name"));
        assertEquals("a3001.png", row.get("avatar"));
        assertEquals(3100L, row.get("school_id"));
        assertEquals("370213", row.get("district_code"));
        assertEquals(1L, row.get("role_id"));
        // the administrative class wins over the first class of the list
        assertEquals(3202L, row.get("class_id"));
        assertEquals("三年级2班", row.get("class_name"));

        // Same source id 3601 with a new outer id 3502; the row must be gone before the wait ends.
        template.send(new ProducerRecord<>(TOPIC, message(3502, "delete", 3601, 3001))).get();
        assertTrue(await(3601, List::isEmpty).isEmpty());
    }

    @Test
    void otherTopicsAndEmptyValuesChangeNothingAndTeachersGetNoClass() {
        // A valid add message is ignored here only because its topic differs from TOPIC.
        consumer.onMessage(new ConsumerRecord<>("other-topic", 0, 0, null, message(3511, "add", 3611, 3001)));
        // Any exception from the empty or null value would fail the test.
        consumer.onMessage(new ConsumerRecord<>(TOPIC, 0, 0, null, ""));
        consumer.onMessage(new ConsumerRecord<>(TOPIC, 0, 0, null, null));
        assertEquals(0, jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM rs_oper_record WHERE id BETWEEN 3500 AND 3599", Integer.class));

        // onMessage runs synchronously here, so the row can be read at once without await.
        consumer.onMessage(new ConsumerRecord<>(TOPIC, 0, 0, null, message(3512, "add", 3612, 3002)));
        Map<String, Object> row = rows(3612).get(0);
        assertEquals(2L, row.get("role_id"));
        assertEquals(3100L, row.get("school_id"));
        // Unlike user 3001, user 3002 is expected with a school but class 0.
        assertEquals(0L, row.get("class_id"));
    }
}
