// The data set behind the stand-in remote services: the JSON file named by the setting stubs.data (see README).
package com.we.stubdata;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Component
public class StubData {

    private final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
            .setTimeZone(TimeZone.getDefault());

    private final JsonNode root;

    /** An empty location gives an empty data set. */
    public StubData(@Value("${stubs.data:}") String location, ResourceLoader resourceLoader) throws IOException {
        if (location.isEmpty()) {
            root = JsonNodeFactory.instance.objectNode();
        } else {
            try (InputStream in = resourceLoader.getResource(location).getInputStream()) {
                root = objectMapper.readTree(in);
            }
        }
    }

    /** The records under key, each read as a new object of type; empty when the key is absent. */
    public <T> List<T> list(String key, Class<T> type) {
        List<T> records = new ArrayList<>();
        for (JsonNode node : root.path(key)) {
            records.add(objectMapper.convertValue(node, type));
        }
        return records;
    }
}
