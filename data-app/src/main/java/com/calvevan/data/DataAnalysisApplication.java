package com.calvevan.data;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import tk.mybatis.spring.annotation.MapperScan;

/**
 * Starts the data-analysis service: the parts under com.calvevan, the stand-ins under com.we and net.calvevan.
 */
@SpringBootApplication(scanBasePackages = {"com.calvevan", "com.we", "net.calvevan"})
@MapperScan(basePackages = {"com.calvevan.data.dao", "com.calvevan.reading.dao"})
public class DataAnalysisApplication {

    // Mappers are registered only from the two dao packages in @MapperScan, so a mapper interface
    // placed elsewhere is not found.
    public static void main(String[] args) {
        SpringApplication.run(DataAnalysisApplication.class, args);
    }
}
