package com.calvevan.data.utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes statistics lists as .xls sheets (a header row, then one row per record) and sends them
 * as downloads.
 */
public class ExportExcelUtil {

    private static final String CONTENT_TYPE = "application/vnd.ms-excel";

    /**
     * Writes the rows into a new workbook, cells in columnKeys order under headers, and saves it
     * as fileName in a new temporary directory. Returns the file's path.
     */
    public static String createExcel(String fileName, String[] headers, List<Map<String, Object>> rows,
            List<String> columnKeys) throws IOException {
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            HSSFSheet sheet = workbook.createSheet();
            writeHeader(sheet, headers);
            // With null rows the sheet holds only the header.
            if (rows != null) {
                for (int i = 0; i < rows.size(); i++) {
                    // Data starts at row 1 because writeHeader fills row 0.
                    HSSFRow row = sheet.createRow(i + 1);
                    for (int j = 0; j < columnKeys.size(); j++) {
                        // A key missing from a record yields null and so an empty cell; keys not
                        // in columnKeys are not written.
                        setCell(row, j, rows.get(i).get(columnKeys.get(j)));
                    }
                }
            }
            // Each call gets its own temporary directory, so calls with the same fileName never
            // overwrite each other.
            Path path = Files.createTempDirectory("export").resolve(fileName);
            try (OutputStream out = Files.newOutputStream(path)) {
                workbook.write(out);
            }
            return path.toString();
        }
    }

    /**
     * Sends the file at filePath as an attachment under its own file name.
     */
    public static void setInputStream(String filePath, HttpServletResponse response) throws IOException {
        File file = new File(filePath);
        setDownloadHeaders(response, file.getName());
        // The length comes from the file on disk.
        response.setContentLengthLong(file.length());
        try (OutputStream out = response.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
    }

    /**
     * Adds a sheet titled sheetTitle at position sheetIndex, with the headers and then one row per
     * list of cell texts.
     */
    public static void exportExcel(HSSFWorkbook workbook, int sheetIndex, String sheetTitle, String[] headers,
            List<List<String>> rows) {
        HSSFSheet sheet = workbook.createSheet(sheetTitle);
        // The sheet is moved by its title, so titles must be unique in the workbook, and
        // sheetIndex must be between 0 and the sheet count minus one.
        workbook.setSheetOrder(sheetTitle, sheetIndex);
        writeHeader(sheet, headers);
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                HSSFRow row = sheet.createRow(i + 1);
                List<?> values = rows.get(i);
                for (int j = 0; j < values.size(); j++) {
                    setCell(row, j, values.get(j));
                }
            }
        }
    }

    /**
     * Sends the workbook as the attachment fileName.xls.
     */
    public static void exportExcelByDownload(HSSFWorkbook workbook, HttpServletResponse response, String fileName)
            throws IOException {
        setDownloadHeaders(response, fileName + ".xls");
        try (OutputStream out = response.getOutputStream()) {
            workbook.write(out);
        }
    }

    private static void writeHeader(HSSFSheet sheet, String[] headers) {
        HSSFRow row = sheet.createRow(0);
        for (int i = 0; i < headers.length; i++) {
            row.createCell(i).setCellValue(headers[i]);
        }
    }

    /**
     * Numbers become numeric cells, other values their text; null leaves the cell empty.
     */
    private static void setCell(HSSFRow row, int column, Object value) {
        if (value == null) {
            row.createCell(column);
        } else if (value instanceof Number) {
            // Converting to double keeps numbers sortable in Excel, but longs beyond 2^53 lose
            // precision, e.g. 9007199254740993 is stored as 9007199254740992.
            row.createCell(column).setCellValue(((Number) value).doubleValue());
        } else {
            row.createCell(column).setCellValue(String.valueOf(value));
        }
    }

    private static void setDownloadHeaders(HttpServletResponse response, String fileName) throws IOException {
        response.setContentType(CONTENT_TYPE);
        // URLEncoder encodes spaces as "+", so "a b.xls" is offered as "a+b.xls".
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
    }
}
