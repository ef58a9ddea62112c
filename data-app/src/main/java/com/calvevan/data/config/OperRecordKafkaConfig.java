/*
 * Declares the consumer as a bean and builds the one listener container for the reading task topic
 * from the injected factory, so the container takes the factory's connection and consumer
 * settings. The container is itself a bean, so the Spring context manages its lifecycle. The test
 * injects both beans, so this class has to keep providing them.
 */
package com.calvevan.data.config;

import com.calvevan.data.message.OperRecordMessageConsumer;
import com.we.base.common.enums.TopicTypeEnum;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.listener.ConcurrentMessageListenerContainer;

/**
 * Registers OperRecordMessageConsumer as the listener of the reading task topic, through Boot's container factory
 * (consumer settings from spring.kafka.*).
 */
@Configuration
public class OperRecordKafkaConfig {

    /**
     * One shared instance, so the container and anything injecting the consumer call the same
     * object.
     */
    @Bean
    public OperRecordMessageConsumer operRecordMessageConsumer() {
        return new OperRecordMessageConsumer();
    }

    @Bean
    public ConcurrentMessageListenerContainer<?, ?> operRecordListenerContainer(
            ConcurrentKafkaListenerContainerFactory<?, ?> factory, OperRecordMessageConsumer consumer) {
        // The topic name comes from TopicTypeEnum and must match the topic the producers write to.
        ConcurrentMessageListenerContainer<?, ?> container = factory.createContainer(TopicTypeEnum.READING_TASK_TOPIC.value());
        // The container calls this consumer for each record it polls.
        container.setupMessageListener(consumer);
        return container;
    }
}
