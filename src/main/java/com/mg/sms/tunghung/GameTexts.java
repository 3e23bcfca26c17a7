/*
 * Holds the game's fixed display text in Vietnamese as public static arrays that other classes
 * read by index. It covers cup names, credits, power-up help, bonus item help and hints about
 * catching the girl. There is no logic here, only data, so changing the order or the length of an
 * array changes what any index-based reader shows.
 */
package com.mg.sms.tunghung;

import unnamed.BaseTexts;

public class GameTexts extends BaseTexts {
    public GameTexts(){
    }
    /**
     * Four cup titles. Unlike the other arrays, this one is not final, so other code may reassign
     * it.
     */
    public static String[] cupNames = {"Cúp trái táo", "Cúp dưa hấu", "Cúp trái nho", "Cúp trái ớt"};
    
    /**
     * Each row is a pair: the first string is a heading and the second is its value. Code that
     * reads it expects exactly two entries per row.
     */
    public static final String[][] credits = {{"Mùa hè Hawaii", "2010 .N.O.V.A."},
                    {"Thông tin và hỗ trợ", "http://portal.example"},
                    
                    {"Kịch Bản Và Âm Thanh", "Lê Minh Hòa"},        
                    {"Lập Trình", "Trần Bảo Long"},
                    {"Đồ Họa", "Đỗ Ngọc Lan"},
                    
                    {"Kiểm Định", "Vũ Đức Khang"}};
    
    /**
     * Four power-up texts, each starting with four spaces as an indent. Every text gives its
     * effect and a count of 2.
     */
    public static final String[] powerUpDescriptions = {
        "    Vòng bảo vệ : Bảo vệ cô gái khỏi tác động của Bom và Bia. Sử dụng một lần cho một màn chơi. Số lượng: 2",
        "    Đồng Hồ : Tăng thời gian chơi lên 15 giây. Số lượng: 2",
        "    Nước tăng lực : Tăng tốc độ di chuyển của hai chàng trai. Sử dụng một lần cho một màn chơi. Số lượng: 2",
        "    Tấm Thảm : Tăng chiều dài của tấm thảm thêm 30%. Sử dụng một lần cho một màn chơi. Số lượng: 2"
    };
    
    /**
     * There are 18 entries, and index 0 and every odd index from 3 to 17 are empty. A non-empty
     * entry may hold several item descriptions joined by "@", each starting with a "{i}" marker.
     * For example, index 6 holds three descriptions.
     */
    public static final String[] bonusDescriptions = {
        "",
        "{i}@Lấy được vật phẩm bao lì xì, bạn sẽ được tham gia vào trò chơi vòng quay may mắn, có cơ hội trúng được nhiều vật phẩm",
        "{i}@ Lấy được trái đào sẽ biến tất cả trái cây trên màn hình thành trái đào trong vòng 6 giây, bạn sẽ được 20 điểm cho mỗi trái đào ăn được ",
        "",
        "{i}@ Lấy được trái táo sẽ biến tất cả trái cây trên màn hình thành trái táo trong vòng 6 giây, bạn sẽ được 20 điểm cho mỗi trái táo ăn được"
            + "@{i}@ Lấy được kim cương bạn sẽ được số điểm khá cao là 100 điểm ",
        "",
        "{i}@ Lấy được trái cam sẽ biến tất cả trái cây trên màn hình thành trái cam trong vòng 6 giây, bạn sẽ được 30 điểm cho mỗi trái cam ăn được "
            +"@{i}@Lấy được vật phẩm lon bia, bạn sẽ bị say xỉn và bị đi ngược trong vòng 7 giây"
            +"@{i}@Lấy được vật phẩm hình cô gái, bạn sẽ được thêm 1 cô gái ",
        "",
        "{i}@ Lấy được trái lê sẽ biến tất cả trái cây trên màn hình thành trái lê trong vòng 6 giây, bạn sẽ được 30 điểm cho mỗi trái lê ăn được"
            +"@{i}@Lấy được vật phẩm kinh khí cầu, sẽ xuất hiện kinh khí cầu, nếu bạn chạm vào thì sẽ được số điểm cao là 300 điểm",
        "",
        "{i}@ Lấy được dưa hấu sẽ biến tất cả trái cây trên màn hình thành dưa hấu trong vòng 6 giây, bạn sẽ được 40 điểm cho mỗi dưa hấu ăn được"
            +"@{i}@Lấy được vật phẩm bom, bạn sẽ bị đẩy văng ra với tốc độ cao",
        "",
        "{i}@ Lấy được chùm nho sẽ biến tất cả trái cây trên màn hình thành chùm nho trong vòng 6 giây, bạn sẽ được 40 điểm cho mỗi chùm nho ăn được",
       "",
        "{i}@ Lấy được trái dâu sẽ biến tất cả trái cây trên màn hình thành trái dâu trong vòng 6 giây, bạn sẽ được 50 điểm cho mỗi trái dâu ăn được"
            + "@{i}@Lấy được vật phẩm ngôi sao, bạn sẽ lấy được tất cả trái cây có trên màn hình",
        "",
        "{i}@ Lấy được trái cherry sẽ biến tất cả trái cây trên màn hình thành trái cherry trong vòng 6 giây, bạn sẽ được 50 điểm cho mỗi trái cherry ăn được ",
        ""
    };
    
    /**
     * Three hints, for catching the girl in the middle, at the right corner and at the left corner
     * of the mat.
     */
    public static final String[] girlHints = {
        "     Hứng cô gái ở giữa tấm thảm thì cô gái sẽ tưng lên thẳng đứng",
        "     Hứng cô gái ở góc phải tấm thảm thì cô gái sẽ tưng lên theo hướng trái",
        "     Hứng cố gái ở góc trái tấm thảm thì cô gái sẽ tưng lên theo hướng phải"
    };
    
}
