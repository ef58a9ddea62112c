// Stand-in for the platform's message envelope (com.we.base), read from Kafka records with fastjson.
package com.we.base.message.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class MessageDto<T> implements Serializable {

    private long id;

    private String type;

    private T content;
}
