/*
 * Applies to every controller of the application; exception types other than these two keep
 * Spring's default handling.
 */
package com.calvevan.data.config;

import com.we.core.common.util.ExceptionUtil;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import java.util.Collections;
import java.util.Map;

/**
 * Turns the exceptions of ExceptionUtil.pEx and bEx into a JSON body carrying their message.
 */
@RestControllerAdvice
public class ExceptionAdvice {

    /**
     * Parameter and business failures both answer HTTP 400, so a caller can tell them apart only
     * by the message text.
     */
    @ExceptionHandler({ExceptionUtil.ParamException.class, ExceptionUtil.BizException.class})
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public Map<String, String> handle(RuntimeException e) {
        // The body serializes as a single "message" key; a null message gives a null value.
        return Collections.singletonMap("message", e.getMessage());
    }
}
