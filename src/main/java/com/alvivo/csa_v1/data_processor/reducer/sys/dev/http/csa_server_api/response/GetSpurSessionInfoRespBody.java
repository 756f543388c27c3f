/*
 * Maps the JSON body of a spur session info reply onto plain fields through Gson's SerializedName
 * annotations, with three inner classes for the owner, each detected spur and each user. Most
 * values are kept as the strings received. A few getters convert on read: getIbw turns the text
 * into a long, the SprInfo power and threshold getters accept either JSON strings or numbers, and
 * getDetectTime folds two timestamp layouts into one.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;
import com.alvivo.lib.util.NumbersUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class GetSpurSessionInfoRespBody {
    @SerializedName("ibw")
    String ibw;
    @SerializedName("latitude")
    String latitude;
    @SerializedName("longitude")
    String longitude;
    @SerializedName("radius")
    String radius;
    @SerializedName("updateTime")
    String updateTime;

    @SerializedName("centerFreq")
    String centerFreq;
    @SerializedName("freqThreshold")
    String freqThreshold;
    @SerializedName("span")
    String span;
    @SerializedName("measureMode")
    String measMode;
    @SerializedName("rbw")
    String rbw;
    @SerializedName("vbw")
    String vbw;
    /**
     * measType and status are primitive ints, so a key missing from the JSON leaves them at 0
     * rather than null.
     */
    @SerializedName("measureType")
    int measType;
    @SerializedName("status")
    int status;

    @SerializedName("ownerInfo")
    OwnerInfo ownerInfo;

    /**
     * The JSON keys are sprInfoList and userList, the second mapped to userInfoList; either list
     * stays null when its key is absent.
     */
    @SerializedName("sprInfoList")
    List<SprInfo> sprInfoList;

    @SerializedName("userList")
    List<UserInfo> userInfoList;

    /**
     * One detected spur reported inside a session: the session, device and user that reported it,
     * the position and heading (gpsX, gpsY, azimuth), bandwidth, power, threshold and detect time.
     */
    public class SprInfo{
        @SerializedName("sessionId")
        String sessionId;
        @SerializedName("deviceId")
        String deviceId;
        @SerializedName("userId")
        String userId;
        @SerializedName("gpsX")
        float gpsX;
        @SerializedName("gpsY")
        float gpsY;
        @SerializedName("azimuth")
        float azimuth;
        @SerializedName("bandwidth")
        float bandwidth;
        /**
         * Declared as Object so Gson accepts either form: a JSON string arrives as a String and a
         * JSON number as a Number, which the getter below tells apart.
         */
        @SerializedName("channelPower")
        Object channelPower;    //json에서 String 또는 number로 내려옴.
        @SerializedName("sprDetectThreshold")
        Object threshold;  //json에서 String 또는 number로 내려옴.
        @SerializedName("detectTime")
        String detectTime;

        public String getSessionId() {
            return sessionId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getUserId() {
            return userId;
        }

        public float getGpsX() {
            return gpsX;
        }

        public float getGpsY() {
            return gpsY;
        }

        public float getAzimuth() {
            return azimuth;
        }

        public float getBandwidth() {
            return bandwidth;
        }

        /**
         * Only a numeric JSON value is converted. A string, even "12.5", and a missing value both
         * give 0.0f, so a zero here cannot tell an absent value from a real reading of 0.
         */
        public float getChannelPower() {
            if(channelPower instanceof String) return 0.0f; //String으로 내려오면 0으로 처리.
            else if(channelPower instanceof Number) {
                return NumbersUtil.convertType(float.class, channelPower);
            }
            else return 0.0f;
        }

        /**
         * Same rule as getChannelPower: a numeric sprDetectThreshold goes through
         * NumbersUtil.convertType, while "-80" sent as a string yields 0.0f.
         */
        public float getThreshold() {
            if(threshold instanceof String) return 0.0f; //String으로 내려오면 0으로 처리.
            else if(threshold instanceof Number) {
                return NumbersUtil.convertType(float.class, threshold);
            }
            else return 0.0f;
        }

        /**
         * Returns the detect time as "yyyy.MM.dd HH:mm:ss" when either known layout parses,
         * otherwise the raw text, and null passes through. The result is also written back into
         * detectTime, so a later call starts from the trimmed value, which then matches the second
         * layout and comes out the same.
         */
        public String getDetectTime() {
            // 2025.01.07 10:29:09 이런 포맷과,
            // 2024.11.28. 21:56:01.0600 이런 포맷이 있음.
            // 2024.11.27. 11:48:17.7750
            // 2024.10.31. 00:38:51.0580

            if(detectTime == null) return detectTime;

            // isOK records whether the dotted layout matched, so the second layout is tried only
            // when the first one threw.
            boolean isOK = false;
            try {
                // SimpleDateFormat.parse reads only as much text as the pattern needs, so trailing
                // fractions such as ".0600" do not make it fail. A value like "2025.01.07
                // 10:29:09" does fail here, because the literal dot after the day is missing.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd. HH:mm:ss");
                format.parse(detectTime);

                // Keeps the 20 characters of "yyyy.MM.dd. HH:mm:ss": "2024.11.28. 21:56:01.0600"
                // becomes "2024.11.28. 21:56:01".
                detectTime = detectTime.substring(0, 20);  //밀리초 생략
                String[] parsedTime = detectTime.split(" ");  //날짜와 시간 분리

                // Splitting on the space gives "2024.11.28." and "21:56:01"; the first ten
                // characters drop the trailing dot, giving "2024.11.28 21:56:01".
                detectTime = parsedTime[0].substring(0, 10) + " " + parsedTime[1]; //(yyyy.MM.dd.) 의 맨 뒤점 제거.
                isOK = true;
            } catch (ParseException e) {
            }

            if(isOK == false)
            {
                try {
                    // Second layout, for values like "2025.01.07 10:29:09". Cutting to 19
                    // characters removes anything after the seconds.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                    format.parse(detectTime);

                    detectTime = detectTime.substring(0, 19);
                } catch (ParseException e) {
                }
            }

            // If neither pattern parsed, the original string is returned unchanged.
            return detectTime;
        }

        
    }

    public class UserInfo{
        @SerializedName("id")
        String userId;
        @SerializedName("name")
        String userName;
        @SerializedName("team")
        String teamName;
        @SerializedName("telephone")
        String telephone;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTelephone() {
            return telephone;
        }
    }

    public class OwnerInfo{
        @SerializedName("id")
        String id;
        @SerializedName("name")
        String name;
        @SerializedName("team")
        String team;
        @SerializedName("telephone")
        String telephone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeam() {
            return team;
        }

        public String getTelephone() {
            return telephone;
        }
    }

    public int getMeasType() {
        return measType;
    }

    /**
     * Null or empty text gives 0; any other text is handed to NumbersUtil.convertType for the long
     * value.
     */
    public long getIbw() {
        if(ibw == null || ibw.equals("")) return 0;

        return NumbersUtil.convertType(long.class,ibw);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRadius() {
        return radius;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCenterFreq() {
        return centerFreq;
    }

    public String getFreqThreshold() {
        return freqThreshold;
    }

    public String getSpan() {
        return span;
    }

    public String getRbw() {
        return rbw;
    }

    public String getVbw() {
        return vbw;
    }

    public int getStatus() {
        return status;
    }

    public String getMeasMode() {
        return measMode;
    }

    public OwnerInfo getOwnerInfo() {
        return ownerInfo;
    }

    public List<SprInfo> getSprInfoList() {
        return sprInfoList;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }
}
