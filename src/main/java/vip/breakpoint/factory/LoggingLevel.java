package vip.breakpoint.factory;

/**
 * Ordered from most to least verbose; declaration order defines ordinal, so insert new levels
 * carefully.
 */
public enum LoggingLevel {

    /**
     * 输出所有级别信息
     */
    ALL,
    /**
     * 输出跟踪级别信息
     */
    TRACE,
    /**
     * 输出调试级别信息
     */
    DEBUG,
    /**
     * 输出一般级别信息
     */
    INFO,
    /**
     * 输出警告级别信息
     */
    WARN,
    /**
     * 输出错误级别信息
     */
    ERROR,
    /**
     * 输出致命级别信息
     */
    FATAL,
    /**
     * 不输出任何信息
     */
    OFF
}
